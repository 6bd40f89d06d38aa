package unnamed;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import lazy.LazyFactory;
import lazy.LazyMode;
import lazy.LazyValue;

public abstract class PatternHolder {

	/**
	 * HTML escaping is off, so characters such as <, > and & appear literally in the JSON output.
	 */
	public static final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
	public static final Object lazyPattern;
	public static final Object lazyInstance;
	public static final Object lazyMatcher;
	public static final Object lazyUnsynchronized;
	public static final String[] primaryAppPackages;
	public static final String[] secondaryAppPackages;

	static {
		// Initializers 0 to 5 use SYNCHRONIZED mode and 6 and 7 use NONE; only 0, 1, 2 and 6 are
		// kept in fields.
		LazyMode synchronizedMode = LazyMode.SYNCHRONIZED;
		lazyPattern = LazyFactory.lazy(synchronizedMode, new ValueInitializer(0));
		lazyInstance = LazyFactory.lazy(synchronizedMode, new ValueInitializer(1));
		lazyMatcher = LazyFactory.lazy(synchronizedMode, new ValueInitializer(2));
		LazyFactory.lazy(synchronizedMode, new ValueInitializer(3));
		LazyFactory.lazy(synchronizedMode, new ValueInitializer(4));
		LazyFactory.lazy(synchronizedMode, new ValueInitializer(5));
		LazyMode noneMode = LazyMode.NONE;
		lazyUnsynchronized = LazyFactory.lazy(noneMode, new ValueInitializer(6));
		LazyFactory.lazy(noneMode, new ValueInitializer(7));
		primaryAppPackages = new String[]{"com.vkontakte.android", "ru.ok.android", "org.telegram.messenger",
				"com.viber.voip", "com.whatsapp", "ru.mail.my", "com.facebook.katana"};
		secondaryAppPackages = new String[]{"com.skype.raider", "com.tencent.mm"};
	}

	/**
	 * Throws ClassCastException if the value built by initializer 0 is not a Pattern.
	 */
	public static final Pattern getPattern() {
		return (Pattern) ((LazyValue) lazyPattern).getValue();
	}

	/**
	 * Same rule as getPattern, for initializer 2 and Matcher.
	 */
	public static final Matcher getMatcher() {
		return (Matcher) ((LazyValue) lazyMatcher).getValue();
	}

}
