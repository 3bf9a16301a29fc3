/*
 * Sends a FeedbackBean through the repository on the IO dispatcher and publishes the returned text
 * to observers of feedbackLiveData.
 */
package com.quavetro.dtrua

import androidx.lifecycle.MutableLiveData
import com.quavetro.dtrua.mklodja.BaseViewModel
import com.vcbajs.rydga.FeedbackBean
import com.vcbajs.rydga.Result
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.data.repository.DataSizeConverter

class FeedbackViewModel(
    private val repository: DataSizeConverter
) : BaseViewModel() {

    val feedbackLiveData = MutableLiveData<String>()

    fun getFeedback(bean: FeedbackBean) =
        launchRequest {
            // Only a Success result updates the LiveData; any other Result leaves the previous
            // value in place, so observers get no signal.
            when (val result =  withContext(Dispatchers.IO) {
                repository.sendFeedback(bean)
            }) {
                is Result.Success -> feedbackLiveData.value = result.data
            }
        }

}
