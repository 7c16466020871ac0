package unnamed;

import e.b.f_2;
import e.d.a.c_2;
import e.d.b.i_2;
import e.d.b.j_2;

import f.a.b.w;
import f.a.ha;
import f.a.t;

public final class FoldAccumulator extends j_2 implements c_2 {

    public final int kind;
    public static final FoldAccumulator ONE = new FoldAccumulator(1);
    public static final FoldAccumulator ZERO = new FoldAccumulator(0);

    public FoldAccumulator(int kind) {
        super(2);
        this.kind = kind;
    }

    @Override
    public final Object a(Object state, Object element) {
        switch (kind) {
            case 0:
                w state1 = (w) state;
                f_2.a_2 e = (f_2.a_2) element;
                // A null state or element calls i_2.a with its name, then throws
                // NullPointerException.
                if (state1 == null) {
                    i_2.a("state");
                    throw null;
                }
                if (e == null) {
                    i_2.a("element");
                    throw null;
                }
                if (e instanceof ha) {
                    f_2 context = state1.a();
                    Object[] values = state1.a;
                    int index = state1.b;
                    // The index moves only for ha elements, so slots match those elements in
                    // order. More such elements than slots throws ArrayIndexOutOfBoundsException.
                    state1.b = index + 1;
                    Object value = values[index];
                    ((t) e).a(context, value);
                }
                break;
            case 1:
                state1 = (w) state;
                e = (f_2.a_2) element;
                if (state1 == null) {
                    i_2.a("state");
                    throw null;
                }
                if (e == null) {
                    i_2.a("element");
                    throw null;
                }
                if (e instanceof ha) {
                    f_2 context = state1.a();
                    // The value is computed before the index advances.
                    Object value = ((t) e).a(context);
                    Object[] values = state1.a;
                    int index = state1.b;
                    state1.b = index + 1;
                    values[index] = value;
                }
                break;
            default: throw null;
        }
        return state1;
    }
}
