/*
 * Exposes the card list as LiveData. getChristmasCards fetches it on the IO dispatcher in
 * viewModelScope, so the job is cancelled when the ViewModel is cleared.
 */
package com.dalmenix.relight.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import cards.ChristmasCardRepository
import com.dalmenix.relight.data.model.ChristmasCard
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Loads the card list from the repository off the main thread and posts it to the LiveData.
 */
class ChristmasCardViewModel(private val repository: ChristmasCardRepository) : ViewModel() {
    val christmasCardsLiveData = MutableLiveData<List<ChristmasCard>>()

    fun getChristmasCards() {
        viewModelScope.launch(Dispatchers.IO) {
            // postValue rather than setValue, because this runs off the main thread.
            christmasCardsLiveData.postValue(repository.getChristmasCards())
        }
    }
}
