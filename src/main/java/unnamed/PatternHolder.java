/*
 * Holds process-wide shared values: a Gson instance, eight Kotlin Lazy holders built from numbered
 * ValueInitializer objects, and two arrays of application package names. The static block builds
 * every Lazy at class load, but a value is only computed on its first getValue call. The class is
 * abstract and all members are static, so it is used without instances. The two getters read
 * through the Lazy holders, casting the stored Object fields back to Lazy and the results to
 * Pattern and Matcher.
 */
package unnamed;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.Lazy;

public abstract class PatternHolder {

	public static final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
	public static final Object lazyPattern;
	public static final Object lazyInstance;
	public static final Object lazyMatcher;
	public static final Object lazyUnsynchronized;
	public static final Object stringLazy;
	public static final Object plainLazy;
	public static final String[] primaryAppPackages;
	public static final String[] secondaryAppPackages;

	static {
		// Initializers 0 to 5 use SYNCHRONIZED mode and 6 and 7 use NONE; 3 and 5 are not kept in
		// fields.
		LazyThreadSafetyMode synchronizedMode = LazyThreadSafetyMode.SYNCHRONIZED;
		// SYNCHRONIZED mode locks the first getValue so the initializer runs once even under
		// concurrent first reads; later reads return the cached value.
		lazyPattern = LazyKt.lazy(synchronizedMode, new ValueInitializer(0));
		lazyInstance = LazyKt.lazy(synchronizedMode, new ValueInitializer(1));
		lazyMatcher = LazyKt.lazy(synchronizedMode, new ValueInitializer(2));
		LazyKt.lazy(synchronizedMode, new ValueInitializer(3));
		stringLazy = LazyKt.lazy(synchronizedMode, new ValueInitializer(4));
		LazyKt.lazy(synchronizedMode, new ValueInitializer(5));
		LazyThreadSafetyMode noneMode = LazyThreadSafetyMode.NONE;
		// NONE mode takes no lock, so concurrent first reads from several threads may run the
		// initializer more than once; these two holders need single-thread access.
		lazyUnsynchronized = LazyKt.lazy(noneMode, new ValueInitializer(6));
		plainLazy = LazyKt.lazy(noneMode, new ValueInitializer(7));
		primaryAppPackages = new String[]{"com.vkontakte.android", "ru.ok.android", "org.telegram.messenger",
				"com.viber.voip", "com.whatsapp", "ru.mail.my", "com.facebook.katana"};
		secondaryAppPackages = new String[]{"com.skype.raider", "com.tencent.mm"};
	}

	public static final Pattern getPattern() {
		// The first call runs initializer 0; the cast throws ClassCastException if that
		// initializer's result is not a Pattern.
		return (Pattern) ((Lazy) lazyPattern).getValue();
	}

	public static final Matcher getMatcher() {
		// Same pattern as getPattern but for holder 2, whose value must be a Matcher for the cast
		// to succeed.
		return (Matcher) ((Lazy) lazyMatcher).getValue();
	}

}
