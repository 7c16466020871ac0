/*
 * Supplies an RxJava Scheduler as a Kotlin Function0, so callers can build it lazily. Kind 0 wraps
 * the background executor and kind 1 the fixed pool, and each call wraps the executor in a new
 * Scheduler through Schedulers.from.
 */
package app.di;

import app.di.AppSchedulers;

import io.reactivex.Scheduler;
import io.reactivex.schedulers.Schedulers;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ValueSupplier extends Lambda<Scheduler> implements Function0<Scheduler> {

    public final int kind;
    public static final ValueSupplier ONE = new ValueSupplier(1);
    public static final ValueSupplier ZERO = new ValueSupplier(0);

    public ValueSupplier(int kind) {
        super(0);
        this.kind = kind;
    }

    @Override
    public final Scheduler invoke() {
        switch (kind) {
            case 0: return Schedulers.from(AppSchedulers.INSTANCE.getBackgroundExecutor());
            case 1: return Schedulers.from(AppSchedulers.INSTANCE.getFixedPoolExecutor());
            // Any kind other than 0 or 1 throws NullPointerException.
            default: throw null;
        }
    }

}
