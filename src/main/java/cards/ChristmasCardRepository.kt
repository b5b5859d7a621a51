/*
 * Fetches the Christmas card list from a stored JSON file through the API. A null body, a non-2xx
 * response and any thrown exception all produce an empty list.
 */
package cards

import com.dalmenix.relight.data.api.ApiService
import com.dalmenix.relight.data.model.ChristmasCard
import app.util.Logger
import retrofit2.HttpException

class ChristmasCardRepository (private val api: ApiService) {
    suspend fun getChristmasCards(): List<ChristmasCard>{
        return try {
            val response = api.fetchFile("cardstorage/christmas_card.json")
            Logger.log("CHECK_RESPONSE", "getChristmasCards: ${response.body()}")
            if (response.isSuccessful) {
                Logger.log("CHECK_RESPONSE", "response.isSuccessful")
                response.body()?: listOf()
            } else {
                // The catch below catches this HttpException, so a non-2xx response ends in the
                // same empty list as a network failure.
                throw HttpException(response)
            }
        } catch (e: Exception) {
            Logger.log("CHECK_RESPONSE", e.message)
            listOf()
        }
    }
}
