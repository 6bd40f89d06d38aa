package app.ui;

import activities.BankCardActivity;

import app.tasks.ApiClient;

import java.net.Proxy;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class RequestState2 {
	
	public final String finalUrl;
	public final BankCardActivity activity;
	
	public final Matcher matcher;
	
	/**
	 * These fields are volatile so a write from one thread is seen by others.
	 */
	public volatile boolean cancelled;
	public volatile int retries;
	public final ApiClient client;

	public volatile String token;
	/** The HTTP status of the page the relay loaded last. */
	public volatile int statusCode;
	public final Proxy proxy;
	
	public RequestState2(
			final BankCardActivity activity, 
			final BankCardActivity owner,
			String finalUrl,
			String token,
			Proxy proxy) {
		
		super();
		
		this.activity = owner;
		this.finalUrl = finalUrl;
		this.token = token;
		// Each instance gets its own Matcher from the shared Pattern, because a Matcher keeps
		// state. It starts on empty input.
		this.matcher = ((Pattern) SharedLazy.value.getValue())
				.matcher("");
		this.proxy = proxy;
		this.client = new ApiClient(owner, byte[].class);
	}
	
	
	
}
