package sequences;

public final class Extractors {
    public static final Extractors INSTANCE = new Extractors();
}
