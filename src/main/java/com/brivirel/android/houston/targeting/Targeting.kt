package com.brivirel.android.houston.targeting

import com.brivirel.android.houston.storage.disk.DiskHoustonStorage
import com.brivirel.android.houston.targeting.expression.parseExpression
import com.brivirel.android.houston.utils.UserInfo
import com.brivirel.android.houston.utils.toUpperRoot
import java.util.PriorityQueue
import kotlin.math.max
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONArray
import org.json.JSONObject

internal object Targeting {

    /**
     * Priority of targeting rule in hierarchy.
     * The rule in beginning of the list will be checked first
     * and it will return config only if current user match to it.
     */
    suspend fun getTargetConfig(json: JSONObject, storage: DiskHoustonStorage): JSONObject? =
        withContext(Dispatchers.Default) {
            // Without a "priority" array no targeting applies, even when the rule sections are
            // present.
            val priority: JSONArray = json.optJSONArray("priority") ?: return@withContext null
            for (i in 0 until priority.length()) {
                // Entries are tried in array order. The first section that yields a config wins,
                // and unknown names are skipped.
                when (priority.optString(i)) {
                    "NETWORK" -> json.optJSONObject("NETWORK")?.let(::getNetworkConfig)
                        ?.let { return@withContext it }
                    "EXPRESSION" -> json.optJSONArray("EXPRESSION")
                        ?.let { getExpressionConfig(it, storage) }?.let { return@withContext it }
                    "LANGUAGE" -> json.optJSONObject("LANGUAGE")?.let(::getLanguageConfig)
                        ?.let { return@withContext it }
                    "COUNTRY" -> json.optJSONObject("COUNTRY")?.let(::getCountryConfig)
                        ?.let { return@withContext it }
                }

            }
            // No listed section matched this user, so there is no targeted config.
            return@withContext null
        }

    /**
     * Targeting allows to get configuration based on attribution network of user.
     * In this case user must have Facebook as attribution network.
     *
     * "NETWORK": {
     *      "Facebook": {
     *      "priority": 1603392010068,
     *      "data": 1603630881714
     *      },
     * }
     */
    private fun getNetworkConfig(json: JSONObject): JSONObject? {
        // Used verbatim as a key, so the JSON key must match its exact case.
        val network: String = UserInfo.attributionNetwork ?: return null
        return json.optJSONObject(network)
    }

    /**
     * Targeting allows to get configuration based on country of user.
     * In this case user can come from Australia.
     *
     * "COUNTRY": {
     *          "AU": {
     *              "priority": 1639645996973,
     *              "data": 1603630881714
     *          },
     *          "US": {
     *              "priority": 1679645996973,
     *              "data": 1603641335099
     *          },
     *          "CA": {
     *              "priority": 1603392010059,
     *              "data": 1603630881714
     *          },
     *          "GB": {
     *              "priority": 1603392010040,
     *              "data": 1603630881714
     *          }
     *      },
     */
    private fun getCountryConfig(json: JSONObject): JSONObject? {
        // Looked up as is, so keys must be written the same way, such as "AU".
        val country: String = UserInfo.country2
        return json.optJSONObject(country)
    }

    /**
     * Targeting allows to get configuration based on language of user.
     * In this case user can have Spanish language.
     *
     * "LANGUAGE": {
     *           "EN": {
     *              "priority": 1665000000000,
     *              "data": 1674000000000
     *          },
     *          "ES": {
     *              "priority": 1663000000000,
     *              "data": 1674000000000
     *          }
     *      },
     */
    private fun getLanguageConfig(json: JSONObject): JSONObject? {
        // Upper-cased with the root locale, so "es" finds the "ES" key regardless of device
        // locale.
        val language = UserInfo.language2.toUpperRoot()
        return json.optJSONObject(language)
    }

    /**
     * Targeting allows to get configuration based on custom logical expression.
     *
     * "EXPRESSION": [
     *   {
     *     "priority": 1663000000000,
     *     "expression": {
     *       "condition": "OR",
     *       "rules": [
     *          {
     *              "id": "video_ads_count",
     *              "operator": "is",
     *              "value": 10
     *           },
     *           {
     *              "id": "app_version",
     *              "operator": "before",
     *              "value": "1.0.0"
     *          },
     *          {
     *              "id": "os_version",
     *              "operator": "min_version",
     *              "value": "11.0.0"
     *          }
     *       ]
     *     },
     *     "config": {
     *       "data": 1674000000000
     *     }
     *   }
     * ]
     *
     * @param array JSON array with expressions.
     * @param storage storage with user properties.
     */
    private fun getExpressionConfig(array: JSONArray, storage: DiskHoustonStorage): JSONObject? {
        // The capacity is at least 1 because PriorityQueue rejects a capacity of 0, which an empty
        // array would otherwise give.
        val queue = PriorityQueue<JSONObject>(
            max(1, array.length()),
            ::comparePriority
        )
        for (i in 0 until array.length()) {
            // Non-object entries are dropped rather than failing the whole section.
            array.optJSONObject(i)?.let(queue::add)
        }
        // The range is fixed from the size before polling starts, so each queued item is polled
        // exactly once.
        for (i in 0 until queue.size) {
            val item = queue.poll() ?: continue
            val expressionJson = item.optJSONObject("expression") ?: continue
            // An expression that cannot be parsed skips only its own entry.
            val expression = parseExpression(expressionJson, storage) ?: continue
            if (expression.evaluate()) {
                // A matching entry without "config" does not stop the search; lower-priority
                // entries are still tried.
                item.optJSONObject("config")?.let { return it }
            }
        }
        return null
    }

    /**
     * Higher "priority" comes first, for example 1663000000000 before 1662000000000. A missing
     * priority counts as 0, so it sorts last.
     */
    private fun comparePriority(item0: JSONObject, item1: JSONObject) =
        item1.optLong("priority").compareTo(item0.optLong("priority"))
}
