package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

/** The answer to adding to the cart: how many items the cart now holds. */
public final class CartAddResponse {
	public ResponseStatus status;
	public int cartCount;

	public CartAddResponse(String body) throws JSONException {
		JsonNode root = new JsonNode(new JSONObject(body));
		this.status = new ResponseStatus(root.getField("StatusInfo"));
		this.cartCount = root.getInt("CartCount");
	}
}
