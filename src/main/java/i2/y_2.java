package i2;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;

public final class y_2 {
    public static final CoroutineDispatcher b = Dispatchers.getIO();
}
