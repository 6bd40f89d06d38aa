/*
 * Gson model whose fields are all nullable and each stays null when its key is absent;
 * priority_actions is parsed into Remark objects and the other arrays into strings.
 */
package app.model2

import com.google.gson.annotations.SerializedName

class PriorityInfo()
{
	@SerializedName(value = "details")
	var details : Array<String>? = null
	@SerializedName(value = "restore")
	var restore : String? = null
	@SerializedName(value = "priority_details")
	var priorityDetails : Array<String>? = null
	@SerializedName(value = "priority_actions")
	var priorityActions : Array<Remark>? = null
	@SerializedName(value = "priority_photo_mode")
	var priorityPhotoMode : String? = null
}
