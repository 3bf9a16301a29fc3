package common.network.core

import com.vcbajs.rydga.FeedbackBean
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST

interface ApiService {
    @GET("agreement/list")
    suspend fun getAgreementList(): BaseResponse<List<AgreementBean?>>

    @GET("app/version")
    suspend fun getLatestVersion(): BaseResponse<VersionInfo>

    @POST("feedback")
    suspend fun sendFeedback(@Body bean: FeedbackBean): BaseResponse<String>
}

/** Every reply: code 200 with data, or another code with a message. */
class BaseResponse<T>(val code: Int = 0, val msg: String? = null, val data: T? = null)

/** protocolType 1 privacy, 2 user, 7 SDK list, 8 detailed list. */
class AgreementBean(val protocolType: Int = 0, val protocolUrl: String? = null)

class VersionInfo(val versionCode: Int = 0, val versionName: String? = null, val url: String? = null, val content: String? = null)
