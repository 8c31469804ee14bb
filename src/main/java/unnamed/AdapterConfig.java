package unnamed;

/** How an item list's rows look: their background, alternating row by row. */
public final class AdapterConfig {
	public int rowColor;
	public int altRowColor;
}
