package unnamed;

import cn.ralrotra.client3235644.view.ActionView;

/**
 * 字符串二元组
 * 
 */
public final class StringPair
{
	/**
	 * Key
	 */
	public String key;
	/**
	 * Value
	 */
	public String value;

	/**
	 * Constructor
	 * 
	 * @param actionView ActionView
	 * @param key String
	 * @param value String
	 */
	public StringPair(ActionView actionView, String key, String value)
	{
		// Fields are public and mutable, and the pair neither copies nor checks its values.
		this.key = key;
		this.value = value;
	}
}
