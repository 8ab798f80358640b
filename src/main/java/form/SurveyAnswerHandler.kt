/*
 * Callbacks that store each kind of survey answer from its input type.
 */
package form

interface SurveyAnswerHandler {

    fun saveStarAnswer(question: FormQuestion, input: StarInput)

    fun saveSingleChoice(question: FormQuestion, input: RadioButtonInput)

    fun saveTurnover(question: FormQuestion, input: MoneyInput)

    fun saveMultiChoice(question: FormQuestion, input: CheckboxInput)

    fun saveOpenAnswer(question: FormQuestion, input: OpenInput)

    fun saveUpload(question: FormQuestion, input: UploadInput)
}
