package unnamed;

import android.util.Base64;

import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.Signature;
import java.security.spec.X509EncodedKeySpec;

/**
 * The payment service's answer: resultStatus={code};memo={text};result={fields&sign_type="RSA"&sign="..."}.
 * The fields before sign_type are signed (SHA1 with RSA) by the service.
 */
public final class PayResultParser {
	public static final int NOTHING_TO_CHECK = 0;
	public static final int SIGN_FAILED = 1;
	public static final int SIGN_OK = 2;
	private String answer;

	public PayResultParser(String answer) {
		this.answer = answer;
	}

	/**
	 * Checks the answer's signature with the public key (X.509, Base64): SIGN_OK, or SIGN_FAILED when
	 * it does not verify, or when the answer claims success ({9000}) without a signature;
	 * NOTHING_TO_CHECK for an unsigned answer that claims nothing.
	 */
	public int checkSign(String publicKey) {
		String result = field("result");
		int mark = result.indexOf("&sign_type=");
		int sign = result.indexOf("&sign=\"");
		if (mark < 0 || sign < 0) {
			return field("resultStatus").equals("9000") ? SIGN_FAILED : NOTHING_TO_CHECK;
		}
		try {
			PublicKey key = KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(Base64.decode(publicKey, Base64.DEFAULT)));
			Signature verifier = Signature.getInstance("SHA1withRSA");
			verifier.initVerify(key);
			verifier.update(result.substring(0, mark).getBytes("UTF-8"));
			String value = result.substring(sign + 7, result.indexOf('"', sign + 7));
			return verifier.verify(Base64.decode(value, Base64.DEFAULT)) ? SIGN_OK : SIGN_FAILED;
		} catch (Exception e) {
			e.printStackTrace();
			return SIGN_FAILED;
		}
	}

	/** The text between name={ and its closing brace (the last one for result); "" when missing. */
	private String field(String name) {
		int start = answer.indexOf(name + "={");
		if (start < 0) {
			return "";
		}
		start += name.length() + 2;
		int end = name.equals("result") ? answer.lastIndexOf('}') : answer.indexOf('}', start);
		return end < start ? "" : answer.substring(start, end);
	}
}
