/*
 * Room entity for the Operators table that also acts as an Account. Account values live in columns
 * under other names: phone in first_name, avatarUrl in last_name, isVerified in has_accepted_gdpr,
 * sessionToken in reset_password_token and isActive in is_checked_in. The secondary constructor
 * writes each Account value into its column, and the overrides read the same column back. Copying
 * an Account and then reading this row therefore returns the same values.
 */
package app.operator.dao

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import app.db.logistic.DbLogisticDomain
import app.dto.NamedRef
import androidx.room.Embedded
import app.dto.Account

@Entity(tableName = "Operators")
data class DbOperator(
    @PrimaryKey @ColumnInfo(name = "id") override val id: String,
    @ColumnInfo(name = "first_name") val firstName: String,
    @ColumnInfo(name = "last_name") val lastName: String,
    @ColumnInfo(name = "email") override val email: String?,
    @ColumnInfo(name = "user_name") override val username: String,
    @ColumnInfo(name = "has_accepted_gdpr") val hasAcceptedGDPR: Boolean,
    @ColumnInfo(name = "reset_password_token") val resetPasswordToken: String?,
    @Embedded(prefix = "selected_logistic_domain_") val selectedLogisticDomain: DbLogisticDomain?,
    @ColumnInfo(name = "is_checked_in") val isCheckedIn: Boolean
) : Account {

    /**
     * Copies any Account into this row shape. The group becomes a DbLogisticDomain built from its
     * id and name, and a null group stays null.
     */
    constructor(operator: Account) : this(
        id = operator.id,
        firstName = operator.phone,
        lastName = operator.avatarUrl,
        email = operator.email,
        username = operator.username,
        hasAcceptedGDPR = operator.isVerified,
        resetPasswordToken = operator.sessionToken,
        selectedLogisticDomain = operator.group?.let { DbLogisticDomain(it.id, it.name) },
        isCheckedIn = operator.isActive
    )

    override val phone: String
        get() = firstName

    override val avatarUrl: String
        get() = lastName

    override val sessionToken: String?
        get() = resetPasswordToken

    override val isVerified: Boolean
        get() = hasAcceptedGDPR

    /**
     * The embedded domain serves as the NamedRef, so a row whose selected_logistic_domain_ columns
     * are all null gives a null group.
     */
    override val group: NamedRef?
        get() = selectedLogisticDomain

    override val isActive: Boolean
        get() = isCheckedIn
}
