package unnamed;

import app.messenger.network.ApiServiceProvider;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class FieldSupplier extends Lambda<String> implements Function0<String> {

    public final Object target;
    public final int kind;

    public FieldSupplier(int kind, Object target) {
        super(0);
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final String invoke() {
        // Kind 0 returns the base URL of the lion Retrofit and kind 1 that of the messenger one.
        // The target must be an ApiServiceProvider, and other kinds throw NullPointerException.
        switch (kind) {
            case 0: return ((ApiServiceProvider) target).getLionRetrofit().baseUrl().toString();
            case 1: return ((ApiServiceProvider) target).getMessengerRetrofit().baseUrl().toString();
            default: throw null;
        }
    }

}
