package app.peldelia

import com.selraren.android.Justdialb2bApplication
import com.peldelia.android.core.PeldeliaManager

class ApiKeyHolder(private val application: Justdialb2bApplication) {

        /**
         * Runs before the lateinit apiKey is read; setDefaultApiKey must assign it first or the
         * length check throws UninitializedPropertyAccessException.
         */
        init {
            setDefaultApiKey()
            if (apiKey.length == 0) {
                throw IllegalArgumentException("Api key cannot be empty.")
            }
            // Only reached with a non-empty key, so the shared PeldeliaManager never receives an
            // empty one.
            PeldeliaManager.instance(application).setApiKey(apiKey)
        }

        lateinit var apiKey: String
        fun setDefaultApiKey() {

            apiKey = "PELDELIA_API_KEY_PLACEHOLDER"
        }
    companion object {

        var instance: ApiKeyHolder? = null
        // Lazily creates the shared holder on first use
        fun obtain(application: Justdialb2bApplication): ApiKeyHolder {
            // Check-then-create is unsynchronized; concurrent first calls may build two holders.
            if (instance == null) {
                instance =
                    ApiKeyHolder(application)
            }
            return instance as ApiKeyHolder
        }
    }
    }
