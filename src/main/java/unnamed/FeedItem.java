package unnamed;

import java.io.Serializable;

/** An item handed on, nested, to the screen an action opens (the "InnerItem" extra). */
public final class FeedItem implements Serializable {
}
