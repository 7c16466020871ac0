package unnamed;

import app.messenger.network.ApiServiceProvider;

import e.d.a.a_2;
import e.d.b.j_2;

public final class FieldSupplier extends j_2 implements a_2 {

    public final Object target;
    public final int kind;

    public FieldSupplier(int kind, Object target) {
        super(0);
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object a() {
        // Kind 0 returns the service from getLionRetrofit and kind 1 from getMessengerRetrofit.
        // The target must be an ApiServiceProvider, and other kinds throw NullPointerException.
        switch (kind) {
            case 0: return ApiServiceProvider.getLionRetrofit((ApiServiceProvider) target).get().service;
            case 1: return ApiServiceProvider.getMessengerRetrofit((ApiServiceProvider) target).get().service;
            default: throw null;
        }
    }

}
