package app.data.repository

import com.vcbajs.rydga.FeedbackBean
import com.vcbajs.rydga.Result
import common.network.core.ApiClient
import java.io.IOException

/** Feedback repository: posts the feedback to the app's server and returns its reply. */
class DataSizeConverter {
    suspend fun sendFeedback(bean: FeedbackBean): Result<String> = try {
        val reply = ApiClient(1).getService().sendFeedback(bean)
        if (reply.code == 200 && reply.data != null) Result.Success(reply.data) else Result.Error(IOException(reply.msg))
    } catch (e: Exception) {
        Result.Error(e)
    }
}
