package app.certificates

data class LoadingStatus(val message: String = "") : ApiResult() {
    override fun toString(): String = "Loading(message=$message)"
}
