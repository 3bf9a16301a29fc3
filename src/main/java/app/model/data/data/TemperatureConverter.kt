package app.model.data.data

/** One step of the CPU cooling list: its [text] and whether it is done ([checked]). */
class TemperatureConverter(var text: String, var checked: Boolean)
