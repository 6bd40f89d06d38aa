/*
 * BaseResponse subclass with proxy type, host, port and an allowed list; the port stays 0 and the
 * others null when omitted.
 */
package app.model2

import com.google.gson.annotations.SerializedName

class ProxyConfig : BaseResponse()
{
	@SerializedName("proxy_type")
	var proxyType : String?=null
	@SerializedName("proxy_host")
	var proxyHost : String?=null
	@SerializedName("proxy_allowed")
	var proxyAllowed: Array<String>?=null
	@SerializedName("proxy_port")
	var proxyPort = 0

	companion object ProxyConfigDefaults
	{
	}
}
