package unnamed;

import java.io.Serializable;

/**
 * How HtmlModeActivity shows a web page: its address, whether its toolbar shows, full screen and
 * a fixed orientation. A web page's ActionItem names them: the address in sourceId, the rest as
 * flags in actionParam ("&FullScreen=1&Landscape=1&Portrait=1&Toolbar=0").
 */
public final class WebModeInfo implements Serializable {
	public String url;
	public boolean toolbarEnabled;
	public boolean fullScreen;
	public boolean landscape;
	public boolean portrait;

	public WebModeInfo(ActionItem item) {
		this.url = item.sourceId;
		String flags = item.actionParam + "&";
		this.toolbarEnabled = flags.indexOf("&Toolbar=0&") < 0;
		this.fullScreen = flags.indexOf("&FullScreen=1&") >= 0;
		this.landscape = flags.indexOf("&Landscape=1&") >= 0;
		this.portrait = flags.indexOf("&Portrait=1&") >= 0;
	}
}
