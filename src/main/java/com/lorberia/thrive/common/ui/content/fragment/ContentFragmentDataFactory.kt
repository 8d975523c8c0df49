/*
 * Converts a content item's raw JSON into the Flow.FlowData subtype chosen by its type string,
 * using one shared MoshiConverter. Most types decode straight into a class, and several share one:
 * "imageText", "textImage" and "smallImageText" all yield ImageTextFlowData, and "intro", "video"
 * and "exoplayer" all yield VideoFlowData. "textQuiz" is handled apart because its questions list
 * mixes subtypes, so each element is decoded by its questionType and the built list replaces the
 * questions on the parsed quiz.
 */
package com.lorberia.thrive.common.ui.content.fragment

import com.lorberia.thrive.data.MoshiConverter
import com.lorberia.thrive.models.content.Flow
import com.lorberia.thrive.models.content.QuestionType
import org.json.JSONObject

object ContentFragmentDataFactory {
    /**
     * Fetched once when the object is first initialised and reused for every conversion.
     */
    val converter: MoshiConverter = MoshiConverter.getInstance()

    /**
     * Convert a JSONObject into Flow.FlowData
     *
     * @param type The type
     * @param data The data
     * @return Flow.FlowData
     */
    @JvmStatic
    fun flowDataFactory(type: String, data: JSONObject): Flow.FlowData {
        // Matching is exact and case-sensitive; any type not listed throws
        // UnsupportedOperationException with no message.
        return when (type) {
            "imageTextCentred" -> converter.convertFromJson(
                data.toString(),
                Flow.ImageTextCentredFlowData::class
            )

            "textImage" -> converter.convertFromJson(
                data.toString(),
                Flow.ImageTextFlowData::class
            )

            "textQuiz" -> processTextQuizData(data)

            "imageText" -> converter.convertFromJson(
                data.toString(),
                Flow.ImageTextFlowData::class
            )

            "textImageText" -> converter.convertFromJson(
                data.toString(),
                Flow.TextImageTextFlowData::class
            )

            "exoplayer" -> converter.convertFromJson(
                data.toString(),
                Flow.VideoFlowData::class
            )

            "quizResult" -> converter.convertFromJson(
                data.toString(),
                Flow.QuizResultFlowData::class
            )

            "quiz" -> converter.convertFromJson(
                data.toString(),
                Flow.QuizFlowData::class
            )

            "text" -> converter.convertFromJson(
                data.toString(),
                Flow.TextFlowData::class
            )

            "audio" -> converter.convertFromJson(
                data.toString(),
                Flow.AudioFlowData::class
            )

            "intro", "video" -> converter.convertFromJson(
                data.toString(),
                Flow.VideoFlowData::class
            )

            "smallImageText" -> converter.convertFromJson(
                data.toString(),
                Flow.ImageTextFlowData::class
            )

            "ritualSetupMatch" -> converter.convertFromJson(
                data.toString(),
                Flow.TextFlowData::class
            )

            "ritualSetupComplete" -> converter.convertFromJson(
                data.toString(),
                Flow.RitualSetupCompleteFlowData::class
            )

            "quizInput" -> converter.convertFromJson(
                data.toString(),
                Flow.QuizInputFlowData::class
            )

            "ritualReminderSettings" -> converter.convertFromJson(
                data.toString(),
                Flow.RitualReminderSettingsFlowData::class
            )

            else -> throw UnsupportedOperationException()
        }
    }

    private fun processTextQuizData(data: JSONObject): Flow.FlowData {
        // Decodes the whole object first for its other fields; its questions are overwritten
        // below.
        val quizData = converter.convertFromJson(data.toString(), Flow.TextQuizFlowData::class)
        val questions = mutableListOf<Flow.Question>()
        // getJSONArray throws JSONException when "questions" is missing or not an array.
        val jsonQuestions = data.getJSONArray("questions")
        (0 until jsonQuestions.length()).forEach {
            val json = jsonQuestions.getJSONObject(it)
            // valueOf needs the exact enum constant name, such as "MULTI", and throws
            // IllegalArgumentException otherwise; any other constant that does parse throws
            // UnsupportedOperationException.
            questions += when (QuestionType.valueOf(json.getString("questionType"))) {
                QuestionType.FILL_BLANK -> converter.convertFromJson(json.toString(), Flow.QuestionFillBlank::class)
                QuestionType.INPUT -> converter.convertFromJson(json.toString(), Flow.QuestionInput::class)
                QuestionType.MULTI -> converter.convertFromJson(json.toString(), Flow.QuestionChoice::class)
                else -> throw UnsupportedOperationException()
            }
        }
        // Keeps the JSON order: questions of types FILL_BLANK then MULTI become QuestionFillBlank
        // then QuestionChoice.
        quizData.questions = questions
        return quizData
    }
}
