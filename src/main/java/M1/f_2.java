package M1;

import kotlin.Unit;

public final class f_2 {
    public static final Unit c = Unit.INSTANCE;
}
