package app.dispatch4

import app.serial.b
import app.serial.b0_2
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonBuilder
import kotlinx.serialization.json.JsonObject

object JsonSupport {
  // Hands every entry of the object to the receiver, element first, key second.
  @JvmStatic
  fun b0_2.copyEntries(jsonObject: JsonObject) {
    for (path in jsonObject.keys) {
      // keys comes from the same object, so each lookup finds its element and !! does not throw.
      b(jsonObject[path]!!, path)
    }
  }

  @JvmField
  @Suppress("UNCHECKED_CAST")
  val json: Json = Json(builderAction = ActionDispatcher(0) as JsonBuilder.() -> Unit)
}
