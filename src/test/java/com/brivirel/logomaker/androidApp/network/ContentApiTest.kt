package com.brivirel.logomaker.androidApp.network

import com.brivirel.logomaker.androidApp.network.model.LogoCreationMode
import com.brivirel.logomaker.contentapi.ContentApiStandInServer
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

/**
 * Calls ApiClient directly against a local content server, with no Android runtime involved. The
 * first test checks that correctly signed requests get the server's categories, template lists,
 * search results and onboarding templates. The second test checks that a wrong secret yields a 403
 * error and no data.
 */
class ContentApiTest {

    /**
     * A fresh server starts with each test instance and is stopped in tearDown.
     */
    private val server = ContentApiStandInServer(secret = "test-secret").start()

    @After
    fun tearDown() = server.stop()

    @Test
    fun signedRequestsGetTheServersContent() = runBlocking {
        val client = ApiClient(ApiConfig(server.baseUrl, "test-secret"))

        val categories = client.categoriesList().data!!.entities
        assertEquals(listOf("Business", "Food", "Sports", "Technology"), categories.map { it.name })
        assertEquals(3, categories[0].media.primaryCount)

        // With order New the templates come newest first (103, 102, 101). With limitForFree = 1
        // only the first template in each list is free, which gives [true, false, false].
        val lists = client.templatesList(listOf(1L, 3L), limitForFree = 1, order = LogoCreationMode.New)
        assertEquals(listOf(1L, 3L), lists.data.templatesLists.map { it.id })
        val business = lists.data.templatesLists[0].templates
        assertEquals(listOf(103L, 102L, 101L), business.map { it.id })
        assertEquals(listOf(true, false, false), business.map { it.isFree })

        assertEquals(listOf(202L), client.searchTemplate("pizza").data.templates.map { it.id })
        assertEquals(301L, client.searchTemplateById(301L).artData.artData.id)
        assertEquals(listOf(201L, 202L), client.onboardingTemplates(2L).data.byCategory.map { it.id })
    }

    @Test
    fun requestsSignedWithAnotherSecretAreRefused() = runBlocking {
        val client = ApiClient(ApiConfig(server.baseUrl, "wrong-secret"))

        val response = client.categoriesList()

        // A refused request is reported through the error field as the HTTP status, not as an
        // exception.
        assertEquals(403, response.error)
        assertNull(response.data)
    }
}
