/*
 * Exposes the stored session and token through PersonName's firstName and lastName.
 */
package app.auth.session

import app.dto.PersonName

data class PrefSession(val userSession: String?, val authToken: String?) : PersonName {

   override val firstName: String?
      get() = userSession
   override val lastName: String?
      get() = authToken
}
