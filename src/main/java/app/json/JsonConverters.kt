/*
 * Converts model objects, enums, lists, maps, currencies and dates to and from single column
 * values that Room can store, with each @TypeConverter method handling one direction for one type.
 * Most object and list types travel as JSON text through the one shared Gson instance, enums
 * travel as their name or value string, Currency as its code and Date as epoch milliseconds. Room
 * picks a method by matching its parameter and return types, so where both directions exist the
 * reader must accept exactly what its writer produced. A null column usually reads back as null,
 * but most list readers return an empty list instead.
 */
package app.json

import androidx.room.TypeConverter
import com.ixretec.ixretec.api.model.AboutHours
import com.ixretec.ixretec.api.model.Account
import com.ixretec.ixretec.api.model.AccountsForCompanies
import com.ixretec.ixretec.api.model.AppUsers
import com.ixretec.ixretec.api.model.Assignee
import com.ixretec.ixretec.api.model.Bookable
import com.ixretec.ixretec.api.model.BookablePricing
import com.ixretec.ixretec.api.model.BookableSlot
import com.ixretec.ixretec.api.model.Chain
import com.ixretec.ixretec.api.model.Channel
import com.ixretec.ixretec.api.model.ChatChannel
import com.ixretec.ixretec.api.model.ChatMessage
import com.ixretec.ixretec.api.model.CommunityEntity
import com.ixretec.ixretec.api.model.Company
import com.ixretec.ixretec.api.model.CompanyFunction
import com.ixretec.ixretec.api.model.CompanyRoles
import com.ixretec.ixretec.api.model.ContentBlock
import com.ixretec.ixretec.api.model.CustomFieldEntry
import com.ixretec.ixretec.api.model.EmbedItem
import com.ixretec.ixretec.api.model.EntityType
import com.ixretec.ixretec.api.model.File
import com.ixretec.ixretec.api.model.FullCompany
import com.ixretec.ixretec.api.model.Interest
import com.ixretec.ixretec.api.model.IssueCategory
import com.ixretec.ixretec.api.model.IssueLocationType
import com.ixretec.ixretec.api.model.IssueStatus
import com.ixretec.ixretec.api.model.IssueType
import com.ixretec.ixretec.api.model.Message
import com.ixretec.ixretec.api.model.MoneyAnswer
import com.ixretec.ixretec.api.model.MsgTypeEnum
import com.ixretec.ixretec.api.model.Point
import com.ixretec.ixretec.api.model.Poll
import com.ixretec.ixretec.api.model.Presence
import com.ixretec.ixretec.api.model.PrivacySetting
import com.ixretec.ixretec.api.model.PublishStatus
import com.ixretec.ixretec.api.model.QuickList
import com.ixretec.ixretec.api.model.Reply
import com.ixretec.ixretec.api.model.Resource
import com.ixretec.ixretec.api.model.Revision
import com.ixretec.ixretec.api.model.RowAnswer
import com.ixretec.ixretec.api.model.ServiceConfig
import com.ixretec.ixretec.api.model.SignupRequest
import com.ixretec.ixretec.api.model.SignupRequestStatus
import com.ixretec.ixretec.api.model.SocialMediaProfiles
import com.ixretec.ixretec.api.model.Status
import com.ixretec.ixretec.api.model.SubIndustry
import com.ixretec.ixretec.api.model.SurveyAnswer
import com.ixretec.ixretec.api.model.SurveyQuestion
import com.ixretec.ixretec.api.model.SurveyQuestionType
import com.ixretec.ixretec.api.model.SurveySubmission
import com.ixretec.ixretec.api.model.SurveyUserType
import com.ixretec.ixretec.api.model.TurnoverDeltas
import com.ixretec.ixretec.api.model.TurnoverField
import com.ixretec.ixretec.api.model.TurnoverReport
import com.ixretec.ixretec.api.model.TurnoverScheme
import com.ixretec.ixretec.api.utils.ConfiguredGsonBuilder
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.google.gson.reflect.TypeToken
import java.util.Currency
import java.util.Date

/**
 * Has a no-argument constructor and keeps only the Gson instance as state, so Room can create it
 * itself and one instance can serve every conversion in any order.
 */
class JsonConverters {
    /**
     * Built once per converter instance and reused by every JSON method below, so any adapter or
     * naming policy set up in ConfiguredGsonBuilder shapes every JSON column; changing that setup
     * changes how rows already on disk are read back.
     */
    private val gson: Gson = ConfiguredGsonBuilder().getBuilder().create()

    /*+ BookablePricing*/
    @TypeConverter
    fun bookablePricingFromJson(json: String?): BookablePricing? {
        // Uses the concrete class because BookablePricing takes no type arguments. A null column
        // yields null without touching Gson, and with no !! the stored JSON text null also yields
        // null.
        return json?.let { gson.fromJson(it, BookablePricing::class.java) }
    }

    @TypeConverter
    fun bookablePricingToJson(bookablePricing: BookablePricing?): String? {
        // Gson serialises the value by its runtime class, so every field the object holds at that
        // moment ends up in the column.
        return bookablePricing?.let { gson.toJson(it) }
    }
    /*- BookablePricing*/

    /*+ Currency*/
    @TypeConverter
    fun currencyFromCode(code: String?): Currency? {
        // Currency codes are ISO 4217 strings such as "EUR"; Currency.getInstance throws
        // IllegalArgumentException for a code it does not know, so an unexpected code in the
        // column fails the read instead of yielding null.
        return code?.let { Currency.getInstance(it) }
    }

    @TypeConverter
    fun currencyToCode(currency: Currency?): String? {
        // Stores only the code, so a Currency written here as "EUR" comes back through
        // currencyFromCode as the Currency for that same code.
        return currency?.currencyCode
    }
    /*-Currency*/

    /* + AccountsForCompanies[] */
    @TypeConverter
    fun accountsForCompaniesFromJson(json: String?): List<AccountsForCompanies> {
        // A null column gives a fresh mutable ArrayList rather than null, so callers need no null
        // check. Paired with the writer below, a null list is written as null and read back as
        // empty, so null and empty cannot be told apart after a round trip.
        return if (json == null) {
            ArrayList()
        } else {
            // The anonymous TypeToken subclass keeps the element type List<AccountsForCompanies>
            // at runtime despite erasure, so Gson builds AccountsForCompanies objects; with a raw
            // List type it would build generic maps instead.
            gson.fromJson<List<AccountsForCompanies>>(json, object : TypeToken<List<AccountsForCompanies>>() {}.type)
        }
    }

    @TypeConverter
    fun accountsForCompaniesToJson(objects: List<AccountsForCompanies>?): String? {
        return if (objects == null) {
            null
        } else {
            // An empty list is written as the text [] and reads back as an empty list, while a
            // null list stays null in the column.
            gson.toJson(objects)
        }
    }
    /* - AccountsForCompanies[] */

    /* + Account.RightsEnum */
    @TypeConverter
    fun rightsEnumFromName(name: String?): Account.RightsEnum? {
        return if (name == null) {
            null
        } else {
            // valueOf matches the exact constant name and throws IllegalArgumentException for
            // anything else, so renaming a RightsEnum constant makes rows written under the old
            // name fail to load.
            Account.RightsEnum.valueOf(name)
        }
    }

    @TypeConverter
    fun rightsEnumToName(rights: Account.RightsEnum?): String? {
        return if (rights == null) {
            null
        } else {
            // Stores the name rather than the ordinal, so reordering the constants keeps existing
            // rows readable; only renaming breaks them.
            rights.name
        }
    }
    /* - Account.RightsEnum */

    /* + List<BookableSlot> */
    @TypeConverter
    fun bookableSlotsFromJson(json: String?): List<BookableSlot> {
        return if (json == null) {
            // Returns emptyList(), which is read-only, unlike the ArrayList returned by most list
            // readers here; code that casts the result to a mutable list and adds to it gets
            // UnsupportedOperationException for a null column.
            emptyList()
        } else {
            gson.fromJson<List<BookableSlot>>(json, object : TypeToken<List<BookableSlot>>() {}.type)
        }
    }

    @TypeConverter
    fun bookableSlotsToJson(objects: List<BookableSlot>?): String? {
        return if (objects == null) {
            null
        } else {
            gson.toJson(objects)
        }
    }
    /* - List<BookableSlot> */

    /* + List<RowAnswer>*/
    @TypeConverter
    fun rowAnswersFromJson(json: String?): List<RowAnswer> {
        return if (json == null) {
            ArrayList()
        } else {
            // getType() is the Java getter form of the .type property used elsewhere; both yield
            // the same captured List<RowAnswer> type.
            gson.fromJson(json, object : TypeToken<List<RowAnswer>>() {}.getType())
        }
    }

    @TypeConverter
    fun rowAnswersToJson(objects: List<RowAnswer>?): String? {
        return if (objects == null) {
            null
        } else {
            gson.toJson(objects)
        }
    }
    /* - List<RowAnswer>*/

    /* + AboutHours*/
    @TypeConverter
    fun aboutHoursListFromJson(json: String?): List<AboutHours>? {
        return if (json == null) {
            // Unlike most list readers in this class, a null column yields null rather than an
            // empty list, so callers of this reader and the map reader below must handle null.
            return null
        } else {
            // The !! turns a null result from Gson, as for the stored text null, into a
            // NullPointerException rather than a null list.
            gson.fromJson<List<AboutHours>>(json, object : TypeToken<List<AboutHours>>() {}.getType())!!
        }
    }

    @TypeConverter
    fun aboutHoursListToJson(list: List<AboutHours>?): String? {
        return if (list == null) {
            null
        } else {
            gson.toJson(list)
        }
    }

    @TypeConverter
    fun aboutHoursMapFromJson(json: String?): Map<String, AboutHours>? {
        return if (json == null) {
            return null
        } else {
            // Keys stay the strings found in the JSON object and each value is built as AboutHours
            // through the captured map type; for example an object with one key "mon" gives a
            // one-entry map keyed "mon".
            gson.fromJson<Map<String, AboutHours>>(json, object : TypeToken<Map<String, AboutHours>>() {}.getType())!!
        }
    }

    @TypeConverter
    fun aboutHoursMapToJson(aboutHours: Map<String, AboutHours>?): String? {
        return if (aboutHours == null) {
            return null
        } else {
            // Gson writes a map with string keys as a JSON object, so the map reader above gets
            // back the same keys.
            gson.toJson(aboutHours)
        }
    }
    /* - AboutHours*/

    /*+ Message*/
    @TypeConverter
    fun messageFromJson(json: String?): Message? {
        // Message takes no type arguments, so this TypeToken resolves to the plain class; the !!
        // means the stored JSON text null throws NullPointerException rather than returning null.
        return if (json == null) null else gson.fromJson<Message>(json, object : TypeToken<Message>() {}.type)!!
    }

    @TypeConverter
    fun messageToJson(message: Message?): String? {
        return if (message == null) null else gson.toJson(message)
    }
    /*- Message*/

    /*+ Channel*/
    @TypeConverter
    fun channelFromJson(json: String?): Channel? {
        // Same shape as the Message reader: a null column gives null, stored JSON null throws.
        return if (json == null) null else gson.fromJson<Channel>(json, object : TypeToken<Channel>() {}.type)!!
    }

    @TypeConverter
    fun channelToJson(channel: Channel?): String? {
        return if (channel == null) null else gson.toJson(channel)
    }
    /*- Channel*/

    /* + ServiceConfig */
    @TypeConverter
    fun serviceConfigFromJson(json: String?): ServiceConfig? {
        // Reads with the declared type ServiceConfig, the same type the writer below passes, so
        // the handling Gson chooses for that type covers both directions.
        return json?.let { gson.fromJson<ServiceConfig>(it, object : TypeToken<ServiceConfig>() {}.type)!! }
    }

    @TypeConverter
    fun serviceConfigToJson(config: ServiceConfig?): String? {
        // Written as a ServiceConfig, so its adapter records which kind it is for the way back
        return config?.let { gson.toJson(it, ServiceConfig::class.java) }
    }
    /* - ServiceConfig */

    /* + SignupRequest */
    @TypeConverter
    fun signupRequestFromJson(json: String?): SignupRequest? {
        var request: SignupRequest? = null
        if (json != null) {
            try {
                // Only JsonSyntaxException is caught, so a malformed column is reported and then
                // yields null just like a null column; other exceptions reach the caller.
                request = gson.fromJson<SignupRequest>(json, object : TypeToken<SignupRequest>() {}.type)!!
            } catch (jsone: JsonSyntaxException) {
                // The raw text is logged before the exception is recorded, so Crashlytics attaches
                // it to the non-fatal report made on the next line.
                FirebaseCrashlytics.getInstance().log("Signuprequest json: $json")
                FirebaseCrashlytics.getInstance().recordException(jsone)
            }
        }
        // Null both when the column was null and when its text could not be parsed.
        return request
    }

    @TypeConverter
    fun signupRequestToJson(request: SignupRequest?): String? {
        return request?.let { gson.toJson(it) }
    }
    /* - SignupRequest */

    /* + SignupRequestStatus */
    @TypeConverter
    fun signupRequestStatusFromValue(json: String): SignupRequestStatus? {
        // All parsing is left to fromValue, so what it does with an unknown value decides whether
        // a bad row loads as null or fails.
        return SignupRequestStatus.fromValue(json)
    }

    @TypeConverter
    fun signupRequestStatusToString(status: SignupRequestStatus?): String? {
        // Writes toString(), so this pair round-trips only while toString() yields the text
        // fromValue accepts.
        return status?.toString()
    }
    /* - SignupRequestStatus */

    /* + SocialMediaProfiles */
    @TypeConverter
    fun socialMediaProfilesFromJson(json: String?): SocialMediaProfiles? {
        return if (json == null) {
            null
        } else {
            // Stored JSON null throws through the !!, while a null column returns null before Gson
            // is called.
            gson.fromJson<SocialMediaProfiles>(json, object : TypeToken<SocialMediaProfiles>() {}.type)!!
        }
    }

    @TypeConverter
    fun socialMediaProfilesToJson(profiles: SocialMediaProfiles?): String? {
        return profiles?.let { gson.toJson(it) }
    }
    /* - SocialMediaProfiles */

    /* + Date */
    @TypeConverter
    fun dateFromMillis(millis: Long?): Date? = if (millis == null) null else Date(millis)

    /**
     * Milliseconds since the epoch, independent of time zone, stored as an integer column; for
     * example a Date of 1000 ms is written as 1000 and dateFromMillis(1000) rebuilds an equal
     * Date.
     */
    @TypeConverter
    fun dateToMillis(date: Date?): Long? = date?.time
    /* - Date*/

    /* + AppUsers */
    @TypeConverter
    fun appUsersFromJson(json: String?): AppUsers? {
        // Read by concrete class with no !!, so both a null column and stored JSON null give null.
        return json?.let { gson.fromJson(it, AppUsers::class.java) }
    }

    @TypeConverter
    fun appUsersToJson(users: AppUsers?): String? {
        return users?.let { gson.toJson(it) }
    }
    /* - AppUsers */

    /* + Status.StatusEnum */
    @TypeConverter
    fun statusEnumFromName(name: String?): Status.StatusEnum? {
        return if (name == null) {
            null
        } else {
            // Same name rule as the rights enum: an unknown name throws IllegalArgumentException
            // rather than yielding null.
            Status.StatusEnum.valueOf(name)
        }
    }

    @TypeConverter
    fun statusEnumToName(status: Status.StatusEnum?): String? {
        return if (status == null) {
            null
        } else {
            status.name
        }
    }
    /* - Status.StatusEnum */

    /* + MsgTypeEnum (List<MsgTypeEnum>,MsgTypeEnum) */
    @TypeConverter
    fun msgTypeFromName(name: String?): MsgTypeEnum? {
        return if (name == null) {
            null
        } else {
            MsgTypeEnum.valueOf(name)
        }
    }

    /**
     * A single value is stored as its bare name, while the list converters below store a JSON
     * array of strings, so the two column forms are not interchangeable.
     */
    @TypeConverter
    fun msgTypeToName(type: MsgTypeEnum?): String? = type?.name

    @TypeConverter
    fun msgTypesFromJson(json: String?): List<MsgTypeEnum> {
        return if (json == null) {
            ArrayList()
        } else {
            // Gson maps each array element to a MsgTypeEnum constant through its own enum
            // handling, not through msgTypeFromName, so the element text follows Gson's enum
            // naming rules.
            gson.fromJson<List<MsgTypeEnum>>(json, object : TypeToken<List<MsgTypeEnum>>() {}.type)
        }
    }

    @TypeConverter
    fun msgTypesToJson(objects: List<MsgTypeEnum>?): String? {
        return if (objects == null) {
            null
        } else {
            gson.toJson(objects)
        }

    }
    /* - MsgTypeEnum (List<MsgTypeEnum>,MsgTypeEnum) */

    /* + EntityType*/
    @TypeConverter
    fun entityTypeFromValue(value: String?): EntityType? {
        // EntityType uses its value property in both directions rather than its name, so the
        // stored text is whatever value holds and fromValue decides the outcome for unknown text.
        return if (value == null)
            null
        else
            EntityType.fromValue(value)
    }

    @TypeConverter
    fun entityTypeToValue(enttype: EntityType?): String? {
        return enttype?.value
    }
    /* - EntityType */

    /* + Resource.ResourceTypeEnum (Resource, ResourceTypeEnum) */
    @TypeConverter
    fun resourceTypeFromName(name: String?): Resource.ResourceTypeEnum? {
        return if (name == null) {
            null
        } else {
            // Unknown names throw IllegalArgumentException, as for the other name-based enums
            // here.
            Resource.ResourceTypeEnum.valueOf(name)
        }
    }

    @TypeConverter
    fun resourceTypeToName(type: Resource.ResourceTypeEnum?): String? = type?.name
    /* - Resource.ResourceTypeEnum */

    /* + CompanyRoles */
    @TypeConverter
    fun companyRolesFromJson(json: String?): List<CompanyRoles> {
        return if (json == null) {
            // Read-only empty list for a null column, as in the BookableSlot reader.
            emptyList()
        } else {
            gson.fromJson<List<CompanyRoles>>(
                json,
                object : TypeToken<List<CompanyRoles>>() {}.type
            )
        }
    }

    @TypeConverter
    fun companyRolesToJson(objects: List<CompanyRoles>?): String? {
        return if (objects == null) {
            null
        } else {
            gson.toJson(objects)
        }
    }
    /* - CompanyRoles */

    /* + Point */
    @TypeConverter
    fun pointFromJson(json: String?): Point? {
        var point: Point? = null
        if (json != null) {
            // The !! inside means stored JSON null throws, whereas a null column leaves point as
            // null.
            point = gson.fromJson<Point>(json, object : TypeToken<Point>() {}.type)!!
        }
        return point
    }

    @TypeConverter
    fun pointToJson(point: Point?): String? {
        return point?.let { gson.toJson(it) }
    }
    /* - Point */

    /* + FullCompany */
    @TypeConverter
    fun fullCompanyFromJson(json: String?): FullCompany? {
        // Read by concrete class; a null column gives null.
        return json?.let { gson.fromJson(it, FullCompany::class.java) }
    }

    @TypeConverter
    fun fullCompanyToJson(company: FullCompany?): String? {
        return company?.let { gson.toJson(it) }
    }
    /* - FullCompany */

    /* + List<File>*/
    @TypeConverter
    fun filesFromJson(json: String?): List<File> {
        // The try spans both branches, but only the Gson call can throw.
        try {
            return if (json == null) {
                ArrayList()
            } else {
                gson.fromJson<List<File>>(json, object : TypeToken<List<File>>() {}.type)
            }
        } catch (jsone: JsonSyntaxException) {
            val msg = jsone.message
            // Malformed text yields an empty list with nothing logged, so a damaged column looks
            // the same to callers as a null or empty one.
            return ArrayList()
        }
    }

    @TypeConverter
    fun filesToJson(objects: List<File>?): String? {
        return if (objects == null) {
            null
        } else {
            gson.toJson(objects)
        }
    }
    /* - List<File>*/

    /* + List<Reply>*/
    @TypeConverter
    fun repliesFromJson(json: String?): List<Reply> {
        return if (json == null) {
            ArrayList()
        } else {
            // Null column gives an empty mutable list; the captured List<Reply> type makes each
            // element a Reply.
            gson.fromJson(json, object : TypeToken<List<Reply>>() {}.getType())
        }
    }

    @TypeConverter
    fun repliesToJson(objects: List<Reply>?): String? {
        return if (objects == null) {
            null
        } else {
            gson.toJson(objects)
        }
    }
    /* - List<Reply>*/

    /* + String[]*/
    @TypeConverter
    fun stringListFromJson(json: String?): List<String>? {
        return if (json == null) {
            null
        } else {
            // Like the AboutHours readers, a null column gives null rather than an empty list, and
            // the !! turns stored JSON null into a NullPointerException.
            gson.fromJson<List<String>>(json, object : TypeToken<List<String>>() {}.getType())!!
        }
    }

    @TypeConverter
    fun stringListToJson(objects: List<String>?): String? {
        return objects?.let { gson.toJson(it) }
    }
    /* - String[]*/

    /* + List<SubIndustry>*/
    @TypeConverter
    fun subIndustriesFromJson(json: String?): List<SubIndustry>? {
        // The lambda uses json rather than it; inside let both refer to the same non-null string.
        return json?.let { gson.fromJson<List<SubIndustry>>(json, object : TypeToken<List<SubIndustry>>() {}.type)!! }
    }

    @TypeConverter
    fun subIndustriesToJson(objects: List<SubIndustry>?): String? {
        return objects?.let { gson.toJson(objects) }
    }
    /* - List<SubIndustry>*/

    /* + ChatMessage.StatusEnum */
    @TypeConverter
    fun chatMessageStatusFromValue(value: String?): ChatMessage.StatusEnum? {
        // Stored through toString() and read through fromValue, so both must agree on the text; a
        // null column returns null before fromValue is called.
        return if (value == null)
            null
        else
            ChatMessage.StatusEnum.fromValue(value)
    }

    @TypeConverter
    fun chatMessageStatusToString(se: ChatMessage.StatusEnum?): String? {
        return se?.toString()
    }
    /* - ChatMessage.StatusEnum */

    /* + ChatMessage.TypeEnum */
    @TypeConverter
    fun chatMessageTypeFromValue(value: String?): ChatMessage.TypeEnum? {
        // Same pairing as the status converter: toString() on the way out, fromValue on the way
        // in.
        return if (value == null)
            null
        else
            ChatMessage.TypeEnum.fromValue(value)
    }

    @TypeConverter
    fun chatMessageTypeToString(te: ChatMessage.TypeEnum?): String? {
        return te?.toString()
    }
    /* - ChatMessage.TypeEnum */

    /* + ChatChannel.ChannelType*/
    @TypeConverter
    fun chatChannelTypeFromJson(json: String?): ChatChannel.ChannelType? {
        // The channel type is read and written through Gson rather than by name, so the stored
        // text is whatever Gson produces for it and any reader must keep using Gson to match.
        return if (json == null) null else gson.fromJson(json, ChatChannel.ChannelType::class.java)
    }

    @TypeConverter
    fun chatChannelTypeToJson(type: ChatChannel.ChannelType?): String? =
        if (type == null) null else gson.toJson(type)
    /* - ChatChannel.ChannelType*/

    /* + CommunityEntity*/
    @TypeConverter
    fun communityEntityFromJson(json: String?): CommunityEntity? {
        // Read by concrete class; both a null column and stored JSON null give null.
        return if (json == null) null else gson.fromJson(json, CommunityEntity::class.java)
    }

    @TypeConverter
    fun communityEntityToJson(entity: CommunityEntity?): String? {
        return if (entity == null) null else gson.toJson(entity)
    }
    /* - CommunityEntity*/

    /* + SurveyUserType */
    @TypeConverter
    fun surveyUserTypeFromValue(json: String): SurveyUserType {
        // Returns a non-null SurveyUserType from a non-null string, relying on fromValue for every
        // stored value.
        return SurveyUserType.fromValue(json)
    }

    @TypeConverter
    fun surveyUserTypeToString(type: SurveyUserType?): String? {
        return type?.toString()
    }
    /* - SurveyUserType */

    /* + SurveyQuestionType */
    @TypeConverter
    fun surveyQuestionTypeToString(type: SurveyQuestionType?): String? {
        // The stored text is whatever this enum's toString() returns.
        return type?.toString()
    }
    /* - SurveyQuestionType */

    /* + SurveyAnswer.AnswerTypeEnum */
    @TypeConverter
    fun answerTypeToString(ate: SurveyAnswer.AnswerTypeEnum?): String? {
        return ate?.toString()
    }
    /* - SurveyAnswer.AnswerTypeEnum */

    /* + List<SurveyQuestion> */
    @TypeConverter
    fun surveyQuestionsFromJson(json: String?): List<SurveyQuestion> {
        return if (json == null) {
            ArrayList()
        } else {
            gson.fromJson<List<SurveyQuestion>>(
                json,
                object : TypeToken<List<SurveyQuestion>>() {}.type
            )
        }
    }

    @TypeConverter
    fun surveyQuestionsToJson(objects: List<SurveyQuestion>?): String? {
        return if (objects == null) {
            null
        } else {
            gson.toJson(objects)
        }
    }
    /* - List<SurveyQuestion> */

    /* + List<SurveyAnswer> */
    @TypeConverter
    fun surveyAnswersFromJson(json: String?): List<SurveyAnswer> {
        return if (json == null) {
            ArrayList()
        } else {
            gson.fromJson<List<SurveyAnswer>>(
                json,
                object : TypeToken<List<SurveyAnswer>>() {}.type
            )
        }
    }

    @TypeConverter
    fun surveyAnswersToJson(objects: List<SurveyAnswer>?): String? {
        return if (objects == null) {
            null
        } else {
            gson.toJson(objects)
        }
    }
    /* - List<SurveyAnswer> */

    /* + List<SurveySubmission> */
    @TypeConverter
    fun surveySubmissionsFromJson(json: String?): List<SurveySubmission> {
        return if (json == null) {
            ArrayList()
        } else {
            gson.fromJson<List<SurveySubmission>>(
                json,
                object : TypeToken<List<SurveySubmission>>() {}.type
            )
        }
    }

    @TypeConverter
    fun surveySubmissionsToJson(objects: List<SurveySubmission>?): String? {
        return if (objects == null) {
            null
        } else {
            gson.toJson(objects)
        }
    }
    /* - List<SurveySubmission> */

    /* + Poll */
    @TypeConverter
    fun pollFromJson(json: String?): Poll? {
        // Poll is read by concrete class with no !!, so stored JSON null gives null.
        return if (json == null) null else gson.fromJson(json, Poll::class.java)
    }

    @TypeConverter
    fun pollToJson(poll: Poll?): String? {
        return if (poll == null) null else gson.toJson(poll)
    }
    /* - Poll */

    /* + TurnoverScheme.Interval*/
    @TypeConverter
    fun turnoverSchemeIntervalFromValue(value: String?): TurnoverScheme.Interval? {
        // A null column returns null before fromValue; the writer stores toString(), so both must
        // keep agreeing on the text.
        return if (value == null) null else TurnoverScheme.Interval.fromValue(value)
    }

    @TypeConverter
    fun turnoverSchemeIntervalToString(interval: TurnoverScheme.Interval?): String? {
        return interval?.toString()
    }
    /* - TurnoverScheme.Interval*/

    /* + TurnoverScheme.Status*/
    @TypeConverter
    fun turnoverSchemeStatusFromValue(value: String?): TurnoverScheme.Status? {
        // Same toString and fromValue pairing as the interval converter.
        return if (value == null) null else TurnoverScheme.Status.fromValue(value)
    }

    @TypeConverter
    fun turnoverSchemeStatusToString(status: TurnoverScheme.Status?): String? {
        return status?.toString()
    }
    /* - TurnoverScheme.Status*/

    /* + TurnoverReport.Status*/
    @TypeConverter
    fun turnoverReportStatusFromValue(value: String?): TurnoverReport.Status? {
        // Same toString and fromValue pairing, for the report status.
        return if (value == null) null else TurnoverReport.Status.fromValue(value)
    }

    @TypeConverter
    fun turnoverReportStatusToString(status: TurnoverReport.Status?): String? {
        return status?.toString()
    }
    /* - TurnoverReport.Status*/

    /* + List<Revision>*/
    @TypeConverter
    fun revisionsFromJson(json: String?): List<Revision> {
        return if (json == null) {
            ArrayList()
        } else {
            gson.fromJson<List<Revision>>(json, object : TypeToken<List<Revision>>() {}.type)
        }
    }

    @TypeConverter
    fun revisionsToJson(objects: List<Revision>?): String? {
        return if (objects == null) {
            null
        } else {
            gson.toJson(objects)
        }
    }
    /* - List<Revision>*/

    /* + IssueType */
    @TypeConverter
    fun issueTypeFromJson(json: String?): IssueType? {
        return json?.let {
            // Read by concrete class with no !!, so stored JSON null yields null just like a null
            // column.
            gson.fromJson(
                it,
                IssueType::class.java
            )
        }
    }

    @TypeConverter
    fun issueTypeToJson(type: IssueType?): String? {
        return type?.let { gson.toJson(it) }
    }
    /* - IssueType */

    /* + IssueStatus*/
    @TypeConverter
    fun issueStatusFromValue(value: String?): IssueStatus? {
        return if (value == null)
            null
        else
            IssueStatus.fromValue(value)
    }

    @TypeConverter
    fun issueStatusToString(status: IssueStatus?): String? {
        return status?.toString()
    }
    /* - IssueStatus*/

    /* + IssueLocationType */
    @TypeConverter
    fun issueLocationTypeFromValue(value: String?): IssueLocationType? {
        return value?.let {
            // A null column returns null through let before fromValue is called.
            IssueLocationType.fromValue(it)
        }
    }

    @TypeConverter
    fun issueLocationTypeToString(type: IssueLocationType?): String? {
        return type?.toString()
    }
    /* - IssueLocationType */

    /* + IssueCategory */
    @TypeConverter
    fun issueCategoryFromJson(json: String?): IssueCategory? {
        return json?.let {
            // Unlike the IssueType reader, the !! here makes stored JSON null throw
            // NullPointerException.
            gson.fromJson<IssueCategory>(
                it,
                object : TypeToken<IssueCategory>() {}.type
            )!!
        }
    }

    @TypeConverter
    fun issueCategoryToJson(category: IssueCategory?): String? {
        return category?.let { gson.toJson(it) }
    }
    /* - IssueCategory */

    /* + IssueCategory.Visibility */
    @TypeConverter
    fun issueCategoryVisibilityFromName(name: String?): IssueCategory.Visibility? {
        return name?.let {
            // Visibility is stored by name; an unknown name throws IllegalArgumentException.
            IssueCategory.Visibility.valueOf(it)
        }
    }

    @TypeConverter
    fun issueCategoryVisibilityToName(visibility: IssueCategory.Visibility?): String? {
        return visibility?.name
    }
    /* - IssueCategory.Visibility */

    /* + Assignee */
    @TypeConverter
    fun assigneesFromJson(json: String?): List<Assignee> {
        // A null column gives an empty mutable list; the captured type makes each element an
        // Assignee.
        return if (json == null) ArrayList()
        else gson.fromJson<List<Assignee>>(json, object : TypeToken<List<Assignee>>() {}.type)
    }

    @TypeConverter
    fun assigneesToJson(objects: List<Assignee>?): String? {
        return if (objects == null) null else gson.toJson(objects)
    }
    /* - Assignee */

    /* + MoneyAnswer */
    @TypeConverter
    fun moneyAnswersFromJson(json: String?): List<MoneyAnswer> {
        // Null column becomes an empty list, so a list written as null reads back empty.
        return if (json == null) ArrayList()
        else gson.fromJson<List<MoneyAnswer>>(
            json,
            object : TypeToken<List<MoneyAnswer>>() {}.type
        )
    }

    @TypeConverter
    fun moneyAnswersToJson(objects: List<MoneyAnswer>?): String? {
        return if (objects == null) null else gson.toJson(objects)
    }
    /* - MoneyAnswer */

    /* + List<Interest> */
    @TypeConverter
    fun interestsFromJson(json: String?): List<Interest> {
        return if (json == null) ArrayList()
        else gson.fromJson<List<Interest>>(json, object : TypeToken<List<Interest>>() {}.type)
    }

    @TypeConverter
    fun interestsToJson(objects: List<Interest>?): String? {
        return if (objects == null) null else gson.toJson(objects)
    }
    /* - List<Interest> */

    /* + Account */
    @TypeConverter
    fun accountFromJson(json: String?): Account? {
        var account: Account? = null
        if (json != null) {
            try {
                // Read by concrete class; the catch below takes every Throwable, including errors,
                // and unlike the SignupRequest reader it logs nothing.
                account = gson.fromJson(json, Account::class.java)
            } catch (e: Throwable) {
                // an account that cannot be read is returned as null
            }
        }
        return account
    }

    @TypeConverter
    fun accountToJson(account: Account?): String? {
        return if (account == null) null else gson.toJson(account)
    }
    /* - Account */

    /* + List<Account> */
    @TypeConverter
    fun accountsFromJson(json: String?): List<Account> {
        // This list reader has no catch, so a malformed list column throws, while a malformed
        // single account column reads as null.
        return if (json == null) ArrayList()
        else gson.fromJson<List<Account>>(json, object : TypeToken<List<Account>>() {}.type)
    }

    @TypeConverter
    fun accountsToJson(objects: List<Account>?): String? {
        return if (objects == null) null else gson.toJson(objects)
    }
    /* - List<Account> */

    /* + List<CompanyFunction> */
    @TypeConverter
    fun companyFunctionsFromJson(json: String?): List<CompanyFunction> {
        // Null column becomes an empty mutable list of CompanyFunction.
        return if (json == null) ArrayList()
        else gson.fromJson<List<CompanyFunction>>(
            json,
            object : TypeToken<List<CompanyFunction>>() {}.type
        )
    }

    @TypeConverter
    fun companyFunctionsToJson(objects: List<CompanyFunction>?): String? {
        return if (objects == null) null else gson.toJson(objects)
    }
    /* - List<CompanyFunction> */

    /* + List<Integer> */
    @TypeConverter
    fun integersFromJson(json: String?): List<Int> {
        // The captured List<Int> type makes Gson read each number as an Int; a fraction such as
        // 1.5 or a value beyond Int range makes Gson throw JsonSyntaxException, and without the
        // TypeToken the numbers would come back as Double.
        return if (json == null) ArrayList()
        else gson.fromJson<List<Int>>(
            json,
            object : TypeToken<List<Int>>() {}.type
        )
    }

    @TypeConverter
    fun integersToJson(objects: List<Int>?): String? {
        // A list such as listOf(1, 2) is written as [1,2].
        return if (objects == null) null else gson.toJson(objects)
    }
    /* - List<Integer> */

    /* + List<TurnoverDeltas> */
    @TypeConverter
    fun turnoverDeltasFromJson(json: String?): List<TurnoverDeltas> {
        return if (json == null) ArrayList()
        else gson.fromJson<List<TurnoverDeltas>>(
            json,
            object : TypeToken<List<TurnoverDeltas>>() {}.type
        )
    }

    @TypeConverter
    fun turnoverDeltasToJson(objects: List<TurnoverDeltas>?): String? {
        return if (objects == null) null else gson.toJson(objects)
    }
    /* - List<TurnoverDeltas> */

    /* + Company.CompanyTypeEnum */
    @TypeConverter
    fun companyTypeFromName(name: String?): Company.CompanyTypeEnum? {
        return name?.let {
            // Company type is stored by name; an unknown name throws IllegalArgumentException.
            Company.CompanyTypeEnum.valueOf(
                it
            )
        }
    }

    @TypeConverter
    fun companyTypeEnumToName(companyEnum: Company.CompanyTypeEnum?): String? {
        return companyEnum?.name
    }
    /* - Company.CompanyTypeEnum */

    /* + Chain.ChainTypeEnum */
    @TypeConverter
    fun chainTypeToName(chainEnum: Chain.ChainTypeEnum?): String? {
        // Stores the constant name, matching the other name-based enums here.
        return chainEnum?.name
    }
    /* - Chain.ChainTypeEnum */

    /* + PublishStatus */
    @TypeConverter
    fun publishStatusFromValue(value: String?): PublishStatus? {
        // The nullable value goes straight to fromValue with no null check, so what a null column
        // becomes depends entirely on fromValue.
        return PublishStatus.fromValue(value)
    }

    @TypeConverter
    fun publishStatusToValue(status: PublishStatus?): String? {
        // Stores the value property, which fromValue above has to recognise.
        return status?.value
    }
    /* - PublishStatus */

    /* + List<CustomFieldEntry> */
    @TypeConverter
    fun customFieldEntriesFromJson(json: String?): List<CustomFieldEntry> {
        return if (json == null) ArrayList()
        else gson.fromJson<List<CustomFieldEntry>>(
            json,
            object : TypeToken<List<CustomFieldEntry>>() {}.type
        )
    }

    @TypeConverter
    fun customFieldEntriesToJson(objects: List<CustomFieldEntry>?): String? {
        return if (objects == null) null else gson.toJson(objects)
    }
    /* - List<CustomFieldEntry> */

    /* + List<PrivacySetting> */
    @TypeConverter
    fun privacySettingsFromJson(json: String?): List<PrivacySetting> {
        return if (json == null) ArrayList()
        else gson.fromJson<List<PrivacySetting>>(
            json,
            object : TypeToken<List<PrivacySetting>>() {}.type
        )
    }

    @TypeConverter
    fun privacySettingsToJson(objects: List<PrivacySetting>?): String? {
        return if (objects == null) null else gson.toJson(objects)
    }
    /* - List<PrivacySetting> */

    /* + ContentBlock */
    @TypeConverter
    fun contentBlocksFromJson(json: String?): List<ContentBlock> {
        // Null column becomes an empty mutable list of ContentBlock.
        return if (json == null) ArrayList()
        else gson.fromJson<List<ContentBlock>>(
            json,
            object : TypeToken<List<ContentBlock>>() {}.type
        )
    }

    @TypeConverter
    fun contentBlocksToJson(objects: List<ContentBlock>?): String? {
        return if (objects == null) null else gson.toJson(objects)
    }
    /* - ContentBlock */

    /* + Company */
    @TypeConverter
    fun companyFromJson(json: String?): Company? {
        // Single company read by concrete class, with no catch, unlike the list reader below.
        return if (json == null) null else gson.fromJson(json, Company::class.java)
    }

    @TypeConverter
    fun companyToJson(company: Company?): String? {
        return if (company == null) null else gson.toJson(company)
    }
    /* - Company */

    /* + List<Company> */
    @TypeConverter
    fun companiesFromJson(json: String?): List<Company> {
        // The try wraps the null check too, but only the Gson call can throw.
        return try {
            if (json == null) ArrayList()
            else gson.fromJson<List<Company>>(
                json,
                object : TypeToken<List<Company>>() {}.type
            )
        } catch (jsone: JsonSyntaxException) {
            // Records the underlying cause when Gson wrapped one, falling back to the exception
            // itself; the list then reads as empty instead of failing the query.
            FirebaseCrashlytics.getInstance().recordException(jsone.cause ?: jsone)
            ArrayList()
        }
    }

    @TypeConverter
    fun companiesToJson(objects: List<Company>?): String? {
        return if (objects == null) null else gson.toJson(objects)
    }
    /* - List<Company> */

    /* + EmbedItem */
    @TypeConverter
    fun embedItemsFromJson(json: String?): List<EmbedItem> {
        return if (json == null) ArrayList()
        else gson.fromJson<List<EmbedItem>>(
            json,
            object : TypeToken<List<EmbedItem>>() {}.type
        )
    }

    @TypeConverter
    fun embedItemsToJson(objects: List<EmbedItem>?): String? {
        return if (objects == null) null else gson.toJson(objects)
    }
    /* - EmbedItem */

    /* + List<Presence> */
    @TypeConverter
    fun presencesFromJson(json: String?): List<Presence> {
        // Null column becomes an empty mutable list of Presence.
        return if (json == null) ArrayList()
        else gson.fromJson<List<Presence>>(
            json,
            object : TypeToken<List<Presence>>() {}.type
        )
    }

    @TypeConverter
    fun presencesToJson(objects: List<Presence>?): String? {
        return if (objects == null) null else gson.toJson(objects)
    }
    /* - List<Presence> */

    /* + TurnoverFields */
    @TypeConverter
    fun turnoverFieldsFromJson(json: String?): List<TurnoverField> {
        return if (json == null) ArrayList()
        else gson.fromJson<List<TurnoverField>>(
            json,
            object : TypeToken<List<TurnoverField>>() {}.type
        )
    }

    @TypeConverter
    fun turnoverFieldsToJson(objects: List<TurnoverField>?): String? {
        return if (objects == null) null else gson.toJson(objects)
    }
    /* - TurnoverFields */

    /* + Account.Visibility */
    @TypeConverter
    fun accountVisibilityFromName(name: String?): Account.Visibility? {
        // Account visibility is stored by name; an unknown name throws IllegalArgumentException.
        return name?.let {
            Account.Visibility.valueOf(
                it
            )
        }
    }

    @TypeConverter
    fun accountVisibilityToName(visibility: Account.Visibility?): String? {
        return visibility?.name
    }
    /* - Account.Visibility */

    /* + Bookable */
    @TypeConverter
    fun bookableFromJson(json: String?): Bookable? {
        // Read by concrete class; null column gives null.
        return if (json == null) null else gson.fromJson(json, Bookable::class.java)
    }

    @TypeConverter
    fun bookableToJson(bookable: Bookable?): String? {
        return if (bookable == null) null else gson.toJson(bookable)
    }
    /* - Bookable */

    /* + QuickList*/
    @TypeConverter
    fun quickListFromJson(json: String?): QuickList? {
        // Single QuickList column; the list form below is a separate JSON array column.
        return if (json == null) null else gson.fromJson(json, QuickList::class.java)
    }

    @TypeConverter
    fun quickListToJson(objects: QuickList?): String? {
        return if (objects == null) null else gson.toJson(objects)
    }
    /* - QuickList*/

    /* + List<QuickList>*/
    @TypeConverter
    fun quickListsFromJson(json: String?): List<QuickList> {
        // A null column gives an empty mutable list.
        return if (json == null) ArrayList()
        else gson.fromJson<List<QuickList>>(json, object : TypeToken<List<QuickList>>() {}.type)
    }

    @TypeConverter
    fun quickListsToJson(objects: List<QuickList>?): String? {
        return objects?.let { gson.toJson(it) }
    }
    /* - List<QuickList>*/

    /* + File */
    @TypeConverter
    fun fileFromJson(json: String?): File? {
        // This single-file reader has no catch, unlike filesFromJson, so a malformed column throws
        // JsonSyntaxException.
        return json?.let { gson.fromJson(it, File::class.java)}
    }

    @TypeConverter
    fun fileToJson(file: File?): String? {
        return file?.let { gson.toJson(it)}
    }
    /* - File */
}
