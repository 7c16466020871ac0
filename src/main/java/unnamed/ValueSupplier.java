package unnamed;

import app.di.AppSchedulers;

import d.b.h.b_2;

import e.d.a.a_2;
import e.d.b.j_2;

public final class ValueSupplier extends j_2 implements a_2 {

    public final int kind;
    /**
     * Shared instances with no per-call state. Kind 0 wraps the background executor and kind 1 the
     * fixed pool executor.
     */
    public static final ValueSupplier ONE = new ValueSupplier(1);
    public static final ValueSupplier ZERO = new ValueSupplier(0);

    public ValueSupplier(int kind) {
        super(0);
        this.kind = kind;
    }

    @Override
    public final Object a() {
        switch (kind) {
            case 0: return b_2.a(AppSchedulers.getBackgroundExecutor());
            case 1: return b_2.a(AppSchedulers.fixedPoolExecutor);
            // Only kinds 0 and 1 exist.
            default: throw null;
        }
    }

}
