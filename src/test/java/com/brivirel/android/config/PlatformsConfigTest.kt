/*
 * Checks that ConfigLoader turns platforms_config.json into the tree the init flows read, and that
 * hasAllConfigsEnabled fails both for a platform config with no adjust block and for a file with
 * no platform entries.
 */
package com.brivirel.android.config

import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

/**
 * Parsing of platforms_config.json and the rule the init flows check before installing modules:
 * every platform config needs an adjust block.
 */
class PlatformsConfigTest {

    private fun parse(json: String) = ConfigLoader().parseConfig(json.byteInputStream())

    @Test
    fun shippedConfigParsesWithEveryBlockTheModulesRead() {
        // The relative path resolves against the working directory, so the test must run from the
        // module directory that holds src/main/assets.
        val root = parse(File("src/main/assets/platforms_config.json").readText())
        assertTrue(root.hasAllConfigsEnabled())
        val entry = root.platformEntries[0]
        assertEquals(ConfigProvider.GOOGLE, entry.distributionType)
        val free = entry.configs.first { it.premiumConfig == PlanType.FREE }
        assertTrue(free.hasStoredValue())
        assertEquals("http://127.0.0.1:18431/houston/", free.houston.host)
        assertEquals("http://127.0.0.1:18431/tm/", free.transactionManager.serverUrl)
        assertEquals("logomakerlocal", free.adjust.appToken)
    }

    @Test
    fun configWithoutAdjustOrWithoutEntriesIsNotValid() {
        val noAdjust = parse(
            """{"platforms":[{"distribution_type":"google","configs":[{"premium_configuration":"free"}]}]}"""
        )
        assertFalse(noAdjust.hasAllConfigsEnabled())
        // An empty platforms array also fails the check, so the rule does not pass just because
        // there is nothing to check.
        assertFalse(parse("""{"platforms":[]}""").hasAllConfigsEnabled())
    }
}
