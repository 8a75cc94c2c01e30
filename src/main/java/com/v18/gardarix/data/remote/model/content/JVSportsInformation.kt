/*
 * Holds the details of a sports event, such as teams, scores, venue, dates, status and result, as
 * nullable strings and string lists. It can be decoded with kotlinx.serialization and passed
 * between Android components as a Parcelable. writeToParcel writes 26 strings and then three
 * string lists in a fixed order. CREATOR's createFromParcel reads them back by position in that
 * same order, so the two methods must always change together.
 */
package com.v18.gardarix.data.remote.model.content

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.Serializable

/**
 * Every property defaults to null, so JSON that lacks any key still decodes. Both parcel methods
 * depend on the order of the constructor parameters.
 */
@Serializable
data class JVSportsInformation(
    val sport: String? = null,
    val competitionType: String? = null,
    val eventType: String? = null,
    val tournament: String? = null,
    val venueName: String? = null,
    val scoreA: String? = null,
    val scoreB: String? = null,
    val teamACode: String? = null,
    val teamBCode: String? = null,
    val teamAName: String? = null,
    val teamBName: String? = null,
    val teamALogo: String? = null,
    val teamBLogo: String? = null,
    val eventState: String? = null,
    val startDate: String? = null,
    val endDate: String? = null,
    val eventStatus: String? = null,
    val eventSubStatus: String? = null,
    val eventName: String? = null,
    val eventGroup: String? = null,
    val eventStage: String? = null,
    val eventFormat: String? = null,
    val winner: String? = null,
    val winningMargin: String? = null,
    val resultCode: String? = null,
    val resultSubCode: String? = null,
    val allParticipants: List<String>? = null,
    val teamA: List<String>? = null,
    val teamB: List<String>? = null,
) : Parcelable {

    /**
     * A Parcel keeps no field names and values are read back strictly by position. Adding,
     * removing or reordering a property here needs the same change in createFromParcel. Null
     * strings and null lists are written as null markers, so they survive the round trip as null.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(sport)
        parcel.writeString(competitionType)
        parcel.writeString(eventType)
        parcel.writeString(tournament)
        parcel.writeString(venueName)
        parcel.writeString(scoreA)
        parcel.writeString(scoreB)
        parcel.writeString(teamACode)
        parcel.writeString(teamBCode)
        parcel.writeString(teamAName)
        parcel.writeString(teamBName)
        parcel.writeString(teamALogo)
        parcel.writeString(teamBLogo)
        parcel.writeString(eventState)
        parcel.writeString(startDate)
        parcel.writeString(endDate)
        parcel.writeString(eventStatus)
        parcel.writeString(eventSubStatus)
        parcel.writeString(eventName)
        parcel.writeString(eventGroup)
        parcel.writeString(eventStage)
        parcel.writeString(eventFormat)
        parcel.writeString(winner)
        parcel.writeString(winningMargin)
        parcel.writeString(resultCode)
        parcel.writeString(resultSubCode)
        parcel.writeStringList(allParticipants)
        parcel.writeStringList(teamA)
        parcel.writeStringList(teamB)
    }

    /**
     * Returns 0 because only strings and string lists are written, and none of them carries a file
     * descriptor.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<JVSportsInformation> = object : Parcelable.Creator<JVSportsInformation> {
            // The first 26 readString calls fill sport through resultSubCode in order. The three
            // createStringArrayList calls fill allParticipants, teamA and teamB, matching the
            // write order, and each list comes back as an ArrayList.
            override fun createFromParcel(parcel: Parcel): JVSportsInformation {
                return JVSportsInformation(
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.createStringArrayList(),
                    parcel.createStringArrayList(),
                    parcel.createStringArrayList()
                )
            }

            // Used when a Parcel holds an array of these objects; every slot starts as null until
            // it is filled.
            override fun newArray(size: Int): Array<JVSportsInformation?> {
                return arrayOfNulls(size)
            }
        }
    }
}
