package unnamed;

import java.util.ArrayList;

/** The actions that the shown content's action:N links open (ContentWebViewClient). */
public final class NavigationHandler {
	public ArrayList actions = new ArrayList();
}
