package app.di

// Version name cut before the first '-'.
object StrippedVersionSupplier : () -> String {
    override fun invoke(): String {
        var str = "2.0.242"
        // No '-' leaves it unchanged; "2.0.242-beta" would become "2.0.242".
        val i = str.indexOf("-")
        if (i >= 0) {
            str = str.substring(0, i)
        }
        return str
    }
}
