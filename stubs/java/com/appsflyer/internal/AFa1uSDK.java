// Stand-in for AppsFlyer's AFa1uSDK (attribution: a plain stand-in, nothing is sent): only the members the app's code uses.
package com.appsflyer.internal;

public class AFa1uSDK {
}
