package unnamed;

/** Loads from the backend what the screens show. */
public final class DataApi {
}
