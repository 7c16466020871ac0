/*
 * Adapts a login operator to the Account interface and adds a logistic domain and a checked-in
 * flag, which the login reply does not carry. The Account members read the stored fields: phone
 * from firstName, avatarUrl from lastName, sessionToken from resetPasswordToken, isVerified from
 * hasAcceptedGDPR, group from selectedLogisticDomain, and isActive from isCheckedIn.
 */
package api.model.auth

import app.dto.Account
import app.dto.NamedRef

data class LoginResponseOperatorImp(
        override val id: String,
        val firstName: String,
        val lastName: String,
        override val email: String?,
        override val username: String,
        val hasAcceptedGDPR: Boolean,
        val resetPasswordToken: String?,
        val selectedLogisticDomain: NamedRef?,
        val isCheckedIn : Boolean
): Account  {

    /**
     * Copies the operator fields, stores token as resetPasswordToken, and starts with no domain
     * and not checked in.
     */
    constructor(loginOperator: LoginOperator, token: String?):
            this(
                    loginOperator.id,
                    loginOperator.firstName,
                    loginOperator.lastName,
                    loginOperator.email,
                    loginOperator.username,
                    loginOperator.hasAcceptedGDPR,
                    token,
                    null,
                    false)

    override val phone: String
        get() = firstName

    override val avatarUrl: String
        get() = lastName

    override val sessionToken: String?
        get() = resetPasswordToken

    override val isVerified: Boolean
        get() = hasAcceptedGDPR

    override val group: NamedRef?
        get() = selectedLogisticDomain

    override val isActive: Boolean
        get() = isCheckedIn
}
