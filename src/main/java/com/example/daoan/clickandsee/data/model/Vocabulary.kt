/*
 * Vocabulary holds a word or phrase with its meaning, example, image size and four
 * spaced-repetition levels (read, listen, write, speak), each with its own due time. Unless given,
 * each due time is worked out from its level when the object is built, through getDueTimeFrom.
 * Equality and hashing look at only a few content fields and the four levels. The object moves
 * between Android components as a Parcelable, so writeToParcel and Creator.createFromParcel must
 * handle the fields in the same order.
 */
package com.example.daoan.clickandsee.data.model

import android.os.Parcel
import android.os.Parcelable
import com.example.daoan.clickandsee.stores.vocabulary.common.BaseVocabInGameStatus
import java.util.Date
import org.apache.commons.lang3.time.DateUtils

/**
 * Each due-time default is computed from the level parameter just before it, so Vocabulary(phrase
 * = "x") gets four due times equal to the moment of construction.
 */
data class Vocabulary(
    val id: String? = null,
    val phrase: String,
    val phraseType: String = "",
    val meaning: String = "",
    val example: String = "",
    val topic: String = "",
    val createdAt: Date = Date(),
    val updatedAt: Date = Date(),
    val exampleTranslation: String? = null,
    val note: String? = null,
    val attachedImage: Boolean = false,
    val imageWidth: Float = 0F,
    val imageHeight: Float = 0F,
    val sourceUrl: String? = null,
    val question: String? = null,
    val answer: String? = null,
    val fluencyId: String? = null,
    val readFluency: SpacedRepetition = SpacedRepetition.oneMinute,
    val readDueTime: Date = getDueTimeFrom(readFluency),
    val listenFluency: SpacedRepetition = SpacedRepetition.oneMinute,
    val listenDueTime: Date = getDueTimeFrom(listenFluency),
    val writeFluency: SpacedRepetition = SpacedRepetition.oneMinute,
    val writeDueTime: Date = getDueTimeFrom(writeFluency),
    val speakFluency: SpacedRepetition = SpacedRepetition.oneMinute,
    val speakDueTime: Date = getDueTimeFrom(speakFluency),
    val isSelected: Boolean = true,
    val recognizedSpeed: VocabRecognizedSpeed = VocabRecognizedSpeed.forget,
    val listeningInGameStatus: BaseVocabInGameStatus? = null,
    val writingInGameStatus: BaseVocabInGameStatus? = null,
    val speakingInGameStatus: BaseVocabInGameStatus? = null
) : Parcelable {

    /**
     * False whenever question or answer is null, empty or only whitespace.
     */
    fun canFillInTheBlankGame(): Boolean =
         !question.isNullOrBlank() && !answer.isNullOrBlank()

    override fun hashCode(): Int {
        // Hashes the same nine values that equals compares, so equal objects get equal hashes;
        // adding a field to one method without the other breaks hash-based sets and maps.
        return listOf(id, phrase, phraseType, example, meaning, listenFluency, readFluency, writeFluency, speakFluency).hashCode()
    }

    /**
     * Replaces the data-class equality: objects that differ only in topic, note, dates, due times,
     * isSelected or in-game status count as equal.
     */
    override fun equals(other: Any?): Boolean {
        if (other !is Vocabulary) return false
        return other.id == id
                && other.phrase == phrase
                && other.phraseType == phraseType
                && other.example == example
                && other.meaning == meaning
                && other.listenFluency == listenFluency
                && other.readFluency == readFluency
                && other.writeFluency == writeFluency
                && other.speakFluency == speakFluency
    }

    /**
     * The write order is the parcel layout, because the Creator reads values back by position with
     * no field names.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(phrase)
        parcel.writeString(phraseType)
        parcel.writeString(meaning)
        parcel.writeString(example)
        parcel.writeString(topic)
        parcel.writeSerializable(createdAt)
        parcel.writeSerializable(updatedAt)
        parcel.writeString(exampleTranslation)
        parcel.writeString(note)
        // Booleans are stored as 1 or 0 and read back as "not zero".
        parcel.writeInt(if(attachedImage) 1 else 0)
        parcel.writeFloat(imageWidth)
        parcel.writeFloat(imageHeight)
        parcel.writeString(sourceUrl)
        parcel.writeString(question)
        parcel.writeString(answer)
        parcel.writeString(fluencyId)
        // Enums are written by constant name so that valueOf can restore them; a null or unknown
        // name makes valueOf throw.
        parcel.writeString(readFluency.name)
        parcel.writeSerializable(readDueTime)
        parcel.writeString(listenFluency.name)
        parcel.writeSerializable(listenDueTime)
        parcel.writeString(writeFluency.name)
        parcel.writeSerializable(writeDueTime)
        parcel.writeString(speakFluency.name)
        parcel.writeSerializable(speakDueTime)
        parcel.writeInt(if(isSelected) 1 else 0)
        parcel.writeString(recognizedSpeed.name)
        parcel.writeParcelable(listeningInGameStatus, flags)
        parcel.writeParcelable(writingInGameStatus, flags)
        parcel.writeParcelable(speakingInGameStatus, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<Vocabulary> {

        override fun createFromParcel(parcel: Parcel): Vocabulary {
            // Arguments are passed by position in constructor order, which matches the write
            // order; swapping two String reads would compile but put values in the wrong fields.
            // Each !! throws if a null string was read for a non-null field.
            return Vocabulary(
                parcel.readString(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readSerializable() as Date,
                parcel.readSerializable() as Date,
                parcel.readString(),
                parcel.readString(),
                parcel.readInt() != 0,
                parcel.readFloat(),
                parcel.readFloat(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                SpacedRepetition.valueOf(parcel.readString()!!),
                parcel.readSerializable() as Date,
                SpacedRepetition.valueOf(parcel.readString()!!),
                parcel.readSerializable() as Date,
                SpacedRepetition.valueOf(parcel.readString()!!),
                parcel.readSerializable() as Date,
                SpacedRepetition.valueOf(parcel.readString()!!),
                parcel.readSerializable() as Date,
                parcel.readInt() != 0,
                VocabRecognizedSpeed.valueOf(parcel.readString()!!),
                parcel.readParcelable(Vocabulary::class.java.classLoader),
                parcel.readParcelable(Vocabulary::class.java.classLoader),
                parcel.readParcelable(Vocabulary::class.java.classLoader)
            )
        }

        override fun newArray(size: Int): Array<Vocabulary?> {
            return arrayOfNulls(size)
        }
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<Vocabulary> = Creator()

        // Due time for the given repetition interval, counted from now.
        fun getDueTimeFrom(fluency: SpacedRepetition = SpacedRepetition.oneMinute): Date {
            // Every branch starts from the current time. For example, tenMinutes gives now plus 10
            // minutes, and oneMonth adds a calendar month instead of a fixed count of days.
            return when(fluency) {
                // oneMinute gives the current moment, so the item is due at once and not one
                // minute later.
                SpacedRepetition.oneMinute -> Date()
                SpacedRepetition.tenMinutes -> DateUtils.addMinutes(Date(), 10)
                SpacedRepetition.oneDay -> DateUtils.addDays(Date(), 1)
                SpacedRepetition.fourDays -> DateUtils.addDays(Date(), 4)
                SpacedRepetition.sevenDays -> DateUtils.addDays(Date(), 7)
                SpacedRepetition.fifteenDays -> DateUtils.addDays(Date(), 15)
                SpacedRepetition.oneMonth -> DateUtils.addMonths(Date(), 1)
                SpacedRepetition.twoMonths -> DateUtils.addMonths(Date(), 2)
                SpacedRepetition.threeMonths -> DateUtils.addMonths(Date(), 3)
                // Date(0) is the epoch, which sorts before every other due time this method
                // returns.
                SpacedRepetition.fluency -> Date(0)
            }
        }
    }
}
