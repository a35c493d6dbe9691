/*
 * Exercises the billing client that SosManager creates when no store app is present, taking it
 * through setup, product loading and a purchase while an OfferScreenTracker reports the offer
 * series to a local BigFootServer. The Listener records the controller's callbacks, and the
 * assertions read the server's collected events by series, type and name. The tracker is attached
 * when the client is created and reports the screen before the purchase, so the shown, started and
 * failed events all carry its series id. A last step sends a CANNOT_VERIFY verification through
 * BigFootProxy and checks which subscription fields reach the billing_validation event.
 */
package com.brivirel.billing

import androidx.appcompat.app.AppCompatActivity
import com.brivirel.android.bigfoot.BigFootProxy
import com.brivirel.android.bigfoot.offer.OfferCancelFlowType
import com.brivirel.android.billing.abstraction.Purchase2
import com.brivirel.android.billing.abstraction.SkuDetails2
import com.brivirel.android.verification.data.BillingType
import com.brivirel.android.verification.data.PurchasesVerification
import com.brivirel.android.verification.data.Status
import com.brivirel.android.verification.data.SubscriptionVerification
import com.brivirel.android.verification.data.ValidityPeriod
import com.brivirel.android.verification.data.VerificationResult
import com.brivirel.android.verification.data.user.BillingUser
import com.google.gson.JsonParser
import com.brivirel.awaitValue
import com.brivirel.bigfoot.events
import com.brivirel.billing.client.BillingClientException
import com.brivirel.billing.client.OfferScreenTracker
import com.brivirel.billing.client.billing.BillingController
import com.brivirel.billing.client.billing.OfferSource
import com.brivirel.billing.client.billing.ProductIds
import com.brivirel.billing.client.billing.SkuPurchaseInfo
import com.brivirel.sos.SosManager
import com.brivirel.stubs.BigFootServer
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * The paywall's billing as BaseOfferViewModel joins it (SosManager's client, the offer tracker
 * attached). No store app runs here: the store answers unavailable, products cannot load and a
 * purchase ends unpaid, each step reported to the offer series on the BigFoot stand-in.
 */
@RunWith(RobolectricTestRunner::class)
class BillingClientTest {

    private val bigFoot = BigFootServer(port = 18434).start()

    @After
    fun tearDown() {
        bigFoot.stop()
        stopKoin()
    }

    /**
     * Counts onInitialized calls and keeps error codes and purchases in the order they arrive, for
     * the test to poll and compare.
     */
    private class Listener : BillingController.Listener {
        var initialized = 0
        val errors = mutableListOf<Int>()
        val purchased = mutableListOf<Purchase2>()
        override fun onInitialized() { initialized++ }
        override fun onError(code: Int, exception: Throwable?) { errors += code }
        override fun onPurchased(purchase: Purchase2, isSubscription: Boolean) { purchased += purchase }
    }

    @Test
    fun noStoreProductsFailAndPurchaseEndsUnpaidWithOfferAnalytics() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val listener = Listener()
        val tracker = OfferScreenTracker("offer-series-1", OfferCancelFlowType.DEFAULT, "onboarding")
        val billing = SosManager.createBillingClient(activity, listener).attachTracker(tracker)
        // Setup completes through onInitialized even though isReady stays false, so the wait is on
        // the callback count, not on readiness.
        awaitValue("billing setup") { listener.initialized.takeIf { it > 0 } }
        assertFalse("no store app: billing is not ready", billing.isReady)

        // Product loading: nothing to ask gives no products; asking the absent store fails.
        val source = OfferSource("OnStart", "onboarding", null)
        // Empty id lists give empty details and no exception.
        assertTrue(runBlocking { billing.loadProducts(ProductIds(emptyList(), emptyList()), source) }.subscriptionsDetails.isEmpty())
        // The failure is kept as a value so its type can be asserted; if loading succeeded,
        // exceptionOrNull would give null and the type check below would fail.
        val failure = runCatching {
            runBlocking { billing.loadProducts(ProductIds(listOf("premium_month"), emptyList()), source) }
        }.exceptionOrNull()
        assertTrue("$failure", failure is BillingClientException)

        // Purchase: the screen is shown, the flow cannot start, nothing is paid.
        tracker.trackShown("OnStart", mapOf("am_campaign" to "spring"))
        // "$4.99" stays literal because a $ followed by a digit is not a Kotlin template; the
        // micros value 4_990_000 is the same one expected later in price_amount_micros.
        val details = SkuDetails2(
            """{"productId":"premium_month","type":"subs","price":"$4.99"}""", "premium_month",
            ValidityPeriod("P1M"), 4_990_000, "USD", "$4.99", 4_990_000, ValidityPeriod(null)
        )
        // Uses the screen id "OnStart" and the "onboarding" placement that the tracker and the
        // OfferSource were given.
        billing.purchase(activity, SkuPurchaseInfo(details, "OnStart", "onboarding", null, true, null))
        // The store's answer comes through the purchases listener: one error, nothing paid.
        assertEquals(-1, awaitValue("purchase error") { listener.errors.firstOrNull() })
        assertTrue(listener.purchased.isEmpty())
        // Mode 0 is MODE_PRIVATE; since nothing was paid, no trial flag is stored under the
        // product's key.
        assertFalse(activity.getSharedPreferences("billing_prefs", 0).contains("trial_used_premium_month"))

        // The offer series on BigFoot: shown with its context, started with the price, failed once.
        val failed = awaitValue("failed purchase") { bigFoot.events().firstOrNull { it["name"].asString == "failed" } }
        // Converting the series to its JSON text lets the id match wherever it appears in that
        // element.
        val offer = bigFoot.events().filter { it["series"].toString().contains("offer-series-1") }
        // single fails both when the shown event is missing and when it was sent twice.
        val shown = offer.single { it["type"].asString == "offer_screen" }["params"].asJsonObject
        assertEquals("OnStart", shown["screen_id"].asString)
        // The context key "am_campaign" given to trackShown arrives as "campaign" inside
        // marketing_context.
        assertEquals("spring", shown["marketing_context"].asJsonObject["campaign"].asString)
        val started = offer.single { it["name"].asString == "started" }["params"].asJsonObject
        assertEquals("premium_month", started["id"].asString)
        assertEquals(4_990_000, started["price_amount_micros"].asLong)
        assertEquals("USD", started["price_currency_code"].asString)
        // The formatted "$4.99" is sent as "4.99", with the currency carried separately in
        // price_currency_code.
        assertEquals("4.99", started["price"].asString)
        assertFalse("no trial offered, none sent", started.has("free_trial_period"))
        assertEquals(-1, failed["params"].asJsonObject["error_code"].asInt)
        // Exactly one failure on each side: one failed event in the series and a single listener
        // error.
        assertEquals(1, offer.count { it["name"].asString == "failed" })
        assertEquals(listOf(-1), listener.errors)

        // The unpaid product's verification, as the transaction manager hands it to BigFoot:
        // no price and no trial known, so neither is sent.
        val unpaid = SubscriptionVerification("premium_month", Status.CANNOT_VERIFY, false, BillingType.GoogleBillingType)
        BigFootProxy.getProxy().validation(
            VerificationResult(Status.CANNOT_VERIFY, PurchasesVerification(listOf(unpaid), emptyList(), BillingUser(emptyList()))),
            "test"
        )
        val validation = awaitValue("validation") { bigFoot.events().firstOrNull { it["type"].asString == "billing_validation" } }
        // The subscriptions param may arrive as a JSON array or as a string that holds one; both
        // shapes are parsed down to the first subscription object.
        val subscription = JsonParser.parseString(validation["params"].asJsonObject["subscriptions"].toString()).let {
            (if (it.isJsonPrimitive) JsonParser.parseString(it.asString) else it).asJsonArray[0].asJsonObject
        }
        assertEquals("premium_month", subscription["product_id"].asString)
        assertFalse(subscription.has("price"))
        assertFalse(subscription.has("is_trial"))
    }
}
