package ch.dordevia.choose

object Config {
    enum class Env {
        PROD,
        PREPROD,
        DEV_MAXIME,
        DEV_NICHOLAS
    }

    /**
     * wsUrl is derived from env on every read, so changing env alone switches the server. The
     * CHOOSE_WS_URL environment variable, when set, comes first.
     */
    val env = Env.PROD

    val wsUrl: String
        get() = System.getenv("CHOOSE_WS_URL") ?: when (env) {
            Env.PROD -> "https://management.acme.example"
            Env.PREPROD -> "https://management-server.acme-test.example"
            Env.DEV_MAXIME -> "http://10.0.0.116:10264"
            Env.DEV_NICHOLAS -> "http://10.0.0.101:10264"
        }

    val wsTimeoutMS = 5000
    val managementServerWsCallTimeout = 5000L
    val termsOfUseUrl: String =
        "https://www.acme.example/terms-of-use.pdf"
    /**
     * When false, several instances may run at once.
     */
    val manageMultipleProcesses: Boolean = true
}
