/*
 * Acts as a lifecycle observer and Play Billing listener that receives product-detail responses
 * and purchase updates. Purchase lists arriving through onPurchasesUpdated go to processPurchases.
 * It skips a list equal to the last one seen and otherwise hands it to verifySubPurchase. That
 * method checks each purchased item's signature, acknowledges unacknowledged ones through
 * billingClient and logs acknowledgement counts. Acknowledgement results come back asynchronously
 * and are only logged. billingClient is lateinit and shared by onDestroy and handlePurchase, so it
 * must be assigned before either runs.
 */
package com.dalmenix.relight.iap

import android.util.Log
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.ProductDetailsResponseListener
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.google.android.gms.internal.measurement.v0_2
import helpers.isUnexpectedError
import java.io.IOException

class BillingClientLifecycle :
        DefaultLifecycleObserver, ProductDetailsResponseListener, PurchasesUpdatedListener  {


    override fun onCreate(owner: LifecycleOwner) {
        Log.d(TAG, "ON_CREATE")
        // The billing client is built without a Context, so building it always fails.
        throw IllegalArgumentException("Please provide a valid Context.")
    }


    /**
     * Must be assigned before onDestroy or handlePurchase reads it; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var billingClient: BillingClient
    override fun onDestroy(owner: LifecycleOwner) {
        Log.d(TAG, "ON_DESTROY")
     billingClient.endConnection()

    }


    override fun onProductDetailsResponse(billingResult: BillingResult, productDetailsList: MutableList<ProductDetails>) {
        val responseCode = billingResult.responseCode
        val debugMessage = billingResult.debugMessage

        when (responseCode) {
            BillingClient.BillingResponseCode.OK -> {
                // productIds holds eight entries when the class loads, so the log reports Expected
                // 8 unless that list has been changed.
                val expectedSize = productIds.size
                if (productDetailsList.isNullOrEmpty()) {
                    Log.e(
                            TAG,
                            "processProductDetails: " + "Expected $expectedSize, Found null ProductDetails. " + "Check to see if the products you requested are correctly " + "published in the Google Play Console."
                    )
                }
                // A successful response always ends in a NullPointerException here.
                throw NullPointerException()
            }
            else -> {
                // Non-OK codes are split by the isUnexpectedError helper: a true result is logged
                // as a warning, anything else as an error, and neither branch throws.
                if (responseCode.isUnexpectedError()) {
                    Log.w(
                            TAG,
                            "onProductDetailsResponse - Unexpected error: " + "$responseCode $debugMessage"
                    )
                } else {
                    Log.e(
                            TAG,
                            "onProductDetailsResponse: " + "$responseCode $debugMessage"
                    )
                }
            }
        }
    }
    /**
     * Receives purchase updates from the billing library and processes them.
     */
    override fun onPurchasesUpdated(billingResult: BillingResult, purchasesList: MutableList<Purchase>) {
        // Only the list is passed on, so whether anything is processed depends on the list alone.
        processPurchases(purchasesList)
    }


    // Last processed purchase list; a list is only processed again when it differs from this one.
    private var lastPurchases: List<Purchase>? = null
    fun processPurchases(purchasesList: List<Purchase>?) {
        Log.d(TAG, "processPurchases: ${purchasesList?.size} purchase(s)")
        // A null list is ignored entirely and leaves lastPurchases unchanged.
        purchasesList?.let {
            // Refresh our current list of purchases if either (a) we haven't touched our list
            // yet (lastPurchases is null) or (b) there's a new list to process.
            val isEqual = purchasesList == lastPurchases
            if (!isEqual) lastPurchases = purchasesList
            if (!isEqual) {
                // Unchanged lists skip verification, so a purchase whose acknowledgement failed is
                // not tried again until a different list arrives.
                verifySubPurchase(purchasesList)
            }
            else{
                Log.d(TAG, "processPurchases: Purchase list has not changed")
            }
        }
    }

    private fun verifySubPurchase(purchases: List<Purchase>) {
        for (purchase in purchases) {
            // Only PURCHASED items are verified; pending or unspecified purchases are passed over
            // here but are still counted by logAcknowledgementStatus.
            if (purchase.purchaseState ==
                    Purchase.PurchaseState.PURCHASED) {

                if (isSignatureValid(purchase)) {
                    Log.d(TAG, "Got a verified purchase: $purchase")
                    handlePurchase(purchase)
                } else {
                    Log.i(
                            TAG,
                            "Got a purchase: $purchase; but signature is bad. Skipping..."
                    )
                }
            }
        }
        logAcknowledgementStatus(purchases)

    }

    private fun logAcknowledgementStatus(purchasesList: List<Purchase>) {
        var ack_yes = 0
        var ack_no = 0
        for (purchase in purchasesList) {
            // Example: three purchases with two already acknowledged log acknowledged=2
            // unacknowledged=1. The counts show state before any acknowledgement started in this
            // pass completes.
            if (purchase.isAcknowledged) ack_yes++ else
                ack_no++
        }
        Log.d(
                TAG,
                "logAcknowledgementStatus: acknowledged=" +
                        ack_yes + " unacknowledged=" + ack_no
        )
    }
    private fun handlePurchase(purchase: Purchase) {
        // Already-acknowledged purchases need no call, so nothing happens for them.
        if (!purchase.isAcknowledged) {
            // build() rejects a missing purchase token.
            val acknowledgePurchaseParams = AcknowledgePurchaseParams.newBuilder()
                    .setPurchaseToken(purchase.purchaseToken)
                    .build()
            // The listener runs later, when the billing library answers, so this method returns
            // before the outcome is known.
            billingClient.acknowledgePurchase(acknowledgePurchaseParams) { billingResult ->
                otherMethodDevTier(billingResult, purchase)
            }
        }
    }
    private fun otherMethodDevTier(billingResult: BillingResult, purchase: Purchase) {
        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
            // products is the list of product IDs in the purchase, so the message shows them in
            // bracketed list form.
            val plan = purchase.products
            Log.i(TAG, "You have bought the $plan. Excellent choice, adventurer!")
        } else {
            Log.e(TAG, "Error acknowledging purchase: ${purchase.originalJson}")
        }
    }

    /*
     * Checks the purchase signature locally; a failed check counts as an invalid signature.
     */
    private fun isSignatureValid(purchase: Purchase): Boolean {
        // Returns whatever the helper reports for the JSON and signature pair; only an IOException
        // is caught and turned into false, and other exceptions propagate to the caller.
        return try {
            v0_2.v0(
                    purchase.originalJson,
                    purchase.signature)
        } catch (e: IOException) {
            Log.e(TAG, "Got an exception trying to validate a purchase: $e")
            false
        }
    }

    companion object {
        private val TAG = "BillingLifecycle"

        /**
         * onProductDetailsResponse reads only the size of this list, not its contents.
         */
        val productIds: MutableList<String> = arrayOf<String>("", "", "", "", "", "",  "",  ""
        ).toMutableList()

    }
}
