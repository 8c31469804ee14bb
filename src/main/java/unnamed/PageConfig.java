package unnamed;

/** What an item's page loads: its detail (options.loadDetail), by the parameters detailParam. */
public final class PageConfig {
	public String detailParam;
	public Options options = new Options();

	public static final class Options {
		public boolean loadDetail;
	}

	public PageConfig(String detailParam, boolean loadDetail) {
		this.detailParam = detailParam;
		this.options.loadDetail = loadDetail;
	}
}
