package notes.common.utils

import android.widget.Toast
import com.app.application.AppContextHolder

/** Short messages for the notes screens. */
object ExpressionCalculator {
    @JvmStatic
    fun toast(message: String) {
        Toast.makeText(AppContextHolder.getContext(), message, Toast.LENGTH_SHORT).show()
    }
}
