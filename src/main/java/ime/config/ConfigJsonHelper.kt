/*
 * Converts plugin profiles between JSON text and Profile, Trigger and ActionModel objects. It also
 * holds helpers for switching the input method, a tagged binary encoder for JSON values and
 * kotlinx-serialization descriptor builders. parsePluginJson sends every action through
 * parseAction, which validates types and ranges with the check*Field and validate* helpers before
 * copying values, and turns failures into ConfigParseException with a dotted path such as
 * action[2].toastSettings.fontSize. parsePluginJsonStrict copies the same fields without
 * validation and lets JSONException escape. pluginToJsonString goes the other way through
 * configToJson, itemsToJson and actionsToJson, which write the same JSON keys the parsers read, so
 * the two sides must change together. The IME helpers share savedImeId, which switchToMioIme fills
 * with the previous default input method.
 */
@file:JvmName("ConfigJsonHelper")
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE", "EXPOSED_FUNCTION_RETURN_TYPE")

package ime.config

import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.provider.Settings
import android.util.Log
import android.view.inputmethod.InputMethodManager
import androidx.navigation.NavBackStackEntry
import app.action.ActionModel
import app.action.ConfigOptions
import app.action.DelayConfig
import app.action.Profile
import app.action.Trigger
import app.condition.ConditionBox
import app.holder.BundleUtils
import app.injector.ImeKeyInjector
import app.log.AppLogger
import app.log.HttpClient
import app.ui2.ActivityUiTask
import app.settings.LongPressSettings
import kotlinx.serialization.descriptors.SerialKind
import kotlinx.serialization.descriptors.StructureKind
import kotlinx.serialization.descriptors.SerialDescriptor as Descriptor
import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder as DescriptorBuilder
import kotlinx.serialization.descriptors.SerialDescriptorImpl as DescriptorImpl
import io.elmelix.mio.config.ActionType
import io.elmelix.mio.config.ConfigParseException
import io.elmelix.mio.config.ShortcutEventType
import io.elmelix.mio.config.StopRepeatingCondition
import io.elmelix.mio.config.TriggerModel
import io.elmelix.mio.injector.KeyInjectorType
import io.elmelix.mio.shizuku.ShizukuHelper
import io.elmelix.mio.tile.ImePickerActivity
import java.io.ByteArrayOutputStream
import java.io.Closeable
import java.io.IOException
import java.nio.charset.StandardCharsets
import java.util.Locale
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.time.DurationUnit
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CompletedExceptionally
import kotlinx.coroutines.COMPLETING_WAITING_CHILDREN
import kotlinx.coroutines.unboxState
import kotlinx.coroutines.internal.ScopeCoroutine as ScopedCoroutine

/**
 * Written by switchToMioIme from its "ime-switch" worker thread after it reads the secure
 * default_input_method setting, so it stays null until that thread has run.
 */
@JvmField
var savedImeId: String? = null

@JvmField
var cachedKeyBytes: ByteArray? = null

@JvmField
var pendingEntries: ArrayList<Any?>? = null

/**
 * Switches to the given input method only when the id is non-empty; null and "" are logged and
 * return false without touching Shizuku. The result is whatever trySwitchViaShizuku reports.
 */
fun restoreIme(imeId: String?): Boolean {
    AppLogger.debug("ImeAutoSwitchHelper", "restoreIme: imeId=$imeId")
    if (imeId != null && !imeId.isEmpty()) {
        return trySwitchViaShizuku(imeId)
    }
    AppLogger.warn("ImeAutoSwitchHelper", "restoreIme: empty imeId, skipped")
    return false
}

/**
 * The receiver's elements come first, then the new ones, in iteration order; an element present in
 * both keeps its first position, because LinkedHashSet ignores a second add.
 */
fun Set<Any?>.plusElements(elements: Set<Any?>): LinkedHashSet<Any?> {
    val result = LinkedHashSet<Any?>(mapCapacity(size + elements.size))
    result.addAll(this)
    result.addAll(elements)
    return result
}

@Throws(ConfigParseException::class)
fun validateDuplicateConfiguration(dupConfig: JSONObject, i: Int) {
    checkIntField(dupConfig, "intervalDuration", "action[$i].duplicateConfiguration", 0)
    checkIntField(dupConfig, "numberOfRepetitions", "action[$i].duplicateConfiguration", null)
    checkIntField(dupConfig, "repeatTime", "action[$i].duplicateConfiguration", 0)
    if (dupConfig.has("stopRepeatingConditions")) {
        // Only an out-of-range number is rejected here. optInt returns the fallback 0 for a value
        // it can't read as an int, so such a value passes this check.
        val conditionValue = dupConfig.optInt("stopRepeatingConditions", 0)
        // Valid values run from 0 to entries.size - 1; with four entries that is 0-3.
        if (conditionValue < 0 || conditionValue > StopRepeatingCondition.entries.size - 1) {
            throw ConfigParseException(
                "action[$i].duplicateConfiguration.stopRepeatingConditions",
                "StopRepeatingCondition",
                "值 $conditionValue 超出范围，有效值: 0-${StopRepeatingCondition.entries.size - 1}"
            )
        }
    }
}

/**
 * Writes the low 16 bits little-endian, low byte first: 300 (0x012C) becomes 0x2C then 0x01.
 * Higher bits are dropped, so encodeValue checks its lengths against 0xFFFF before calling this.
 */
fun ByteArrayOutputStream.writeShort(v: Int) {
    write(v and 0xFF)
    write(v shr 8 and 0xFF)
}

/**
 * Builds a new set instead of changing the receiver. The entry is appended last, or stays where it
 * was if it is already present.
 */
fun Set<NavBackStackEntry>.plusBackStackEntry(element: NavBackStackEntry): LinkedHashSet<NavBackStackEntry> {
    val result = LinkedHashSet<NavBackStackEntry>(mapCapacity(size + 1))
    result.addAll(this)
    result.add(element)
    return result
}

@Throws(ConfigParseException::class)
fun parsePluginJson(json: String): Profile {
    // 预处理：清理字符串末尾的控制字符和不可见字符
    val cleaned = json.replace(Regex("[\\s\\uFEFF\\u00A0\\u00AD\\u200B-\\u200F\\u2028-\\u202F\\u2060-\\u2064\\u180E\\u034F\\u061C]+$"), "")
    val root = try {
        JSONObject(cleaned)
    } catch (e: JSONException) {
        throw ConfigParseException("root", "object", "JSON格式错误: ${e.message}")
    }
    val plugin = try {
        root.getJSONObject("plugin")
    } catch (e: JSONException) {
        throw ConfigParseException("plugin", "object", "缺少plugin对象")
    }
    val pluginData = Profile()
    // parseConfig can throw ConfigParseException itself for a bad field. Only a JSONException,
    // such as a missing or non-object "config", is reported as the missing config object.
    pluginData.settings = try {
        parseConfig(plugin.getJSONObject("config"))
    } catch (e: JSONException) {
        throw ConfigParseException("config", "object", "缺少config对象")
    }
    try {
        val actionList = plugin.getJSONArray("actionList")
        val items = ArrayList<Trigger>()
        for (i in 0 until actionList.length()) {
            val ai = actionList.getJSONObject(i)
            val item = Trigger()
            item.appName = ai.optString("title", "")
            item.label = ai.optString("description", "")
            // Matching ignores case after uppercasing. An unknown name makes valueOf throw
            // IllegalArgumentException, so both an unknown and an absent triggerModel end up as
            // BUTTON.
            item.triggerType = try {
                ai.optString("triggerModel", "BUTTON")?.let { TriggerModel.valueOf(it.uppercase(Locale.getDefault())) }
                    ?: TriggerModel.BUTTON
            } catch (_: IllegalArgumentException) {
                TriggerModel.BUTTON
            }
            item.packageName = ai.optString("id", "")
            // A value of 0 or below, or an absent key, leaves item.count as Trigger sets it.
            // itemsToJson writes this field back only for PRESSURE_PLATE triggers.
            val holdThresholdMs = ai.optInt("holdThresholdMs", 0)
            if (holdThresholdMs > 0) {
                item.count = holdThresholdMs
            }
            val releaseDelayMs = ai.optInt("releaseDelayMs", 0)
            if (releaseDelayMs > 0) {
                item.priority = releaseDelayMs
            }
            if (ai.has("action")) {
                val acts = ai.getJSONArray("action")
                val actionList0 = ArrayList<ActionModel>()
                for (j in 0 until acts.length()) {
                    val ao = acts.getJSONObject(j)
                    // Passing the inner index j means error paths name the action's position
                    // inside its own array. The trigger index is not included, so two triggers can
                    // report the same action[0] path.
                    actionList0.add(parseAction(ao, j))
                }
                item.actions = actionList0
            }
            if (ai.has("events")) {
                val eventsObj = ai.getJSONObject("events")
                val eventsMap = HashMap<ShortcutEventType, ArrayList<ActionModel>>()
                // Keys that are not a ShortcutEventType name are skipped silently instead of
                // failing the parse.
                eventsObj.keys().forEach { key ->
                    val eventType = try {
                        key.let { ShortcutEventType.valueOf(it.uppercase(Locale.getDefault())) }
                    } catch (_: IllegalArgumentException) {
                        null
                    }
                    if (eventType != null) {
                        val eventActionsArray = eventsObj.getJSONArray(key)
                        val eventActions = ArrayList<ActionModel>()
                        for (j in 0 until eventActionsArray.length()) {
                            eventActions.add(parseAction(eventActionsArray.getJSONObject(j), j))
                        }
                        eventsMap[eventType] = eventActions
                    }
                }
                item.extras = eventsMap
            }
            items.add(item)
        }
        pluginData.items = items
        return pluginData
    } catch (e: JSONException) {
        throw ConfigParseException("actionList", "array", "缺少actionList数组")
    } catch (e: ConfigParseException) {
        throw e
    }
}

/**
 * An absent key passes. A present value that getLong can't read becomes a "long" type error, and a
 * value below minValue becomes a range error; a null minValue turns the range check off.
 */
fun checkLongField(obj: JSONObject, key: String, prefix: String, minValue: Long?) {
    if (!obj.has(key)) return
    try {
        val value = obj.getLong(key)
        if (minValue != null && value < minValue) {
            throw ConfigParseException(
                "$prefix.$key",
                "long",
                "值 $value 小于最小值 $minValue"
            )
        }
    } catch (e: JSONException) {
        throw ConfigParseException(
            "$prefix.$key",
            "long",
            "期望long类型，实际为: ${e.message}"
        )
    } catch (e: ConfigParseException) {
        throw e
    }
}

/**
 * Converts a count of unit into milliseconds and caps the result at Long.MAX_VALUE / 2 instead of
 * letting it overflow. Units below milliseconds throw IllegalStateException.
 */
fun scaleDurationSaturated(
    value: Long,
    unit: DurationUnit
): Long {
    val millisPerUnit = when (unit) {
        DurationUnit.MILLISECONDS -> 1L
        DurationUnit.SECONDS      -> 1_000L
        DurationUnit.MINUTES      -> 60_000L
        DurationUnit.HOURS        -> 3_600_000L
        DurationUnit.DAYS         -> 86_400_000L
        else -> throw IllegalStateException("Wrong unit for millisMultiplier: $unit")
    }

    // value == 0 → 直接返回 0
    if (value == 0L) return 0L

    // 1 × x → x，x × 1 → x（不超过上限 Long.MAX_VALUE / 2 时）
    if (value == 1L) {
        // For 1 × unit the answer is the unit's own millisecond count. Every table entry is below
        // the cap, so this return is always taken.
        if (millisPerUnit <= 4611686018427387903L) return millisPerUnit
    } else if (millisPerUnit == 1L) {
        // In milliseconds the value passes through unchanged when it is at most the cap. A
        // negative value also passes, because it is below the cap.
        if (value <= 4611686018427387903L) return value
    } else {
        // bit_len(a) + bit_len(b) 的和 < 63 说明乘积一定不会溢出
        val bitLen = 128 - value.countLeadingZeroBits() -
                millisPerUnit.countLeadingZeroBits()

        // A sum below 63 means the product is below 2^62, so it cannot exceed the cap of 2^62 − 1.
        if (bitLen < 63) return value * millisPerUnit

        // 位长恰好在临界值，精确判断
        if (bitLen <= 63) {
            val product = value * millisPerUnit
            if (product <= 4611686018427387903L) return product
        }
    }

    // 其余情况饱和到上限
    return 4611686018427387903L
}

/**
 * Same contract as checkLongField, but reads with getInt and reports the type as "int".
 * parseAction, parseConfig and the validate* helpers use it for their int-valued keys.
 */
fun checkIntField(obj: JSONObject, key: String, prefix: String, minValue: Int?) {
    if (!obj.has(key)) return
    try {
        val value = obj.getInt(key)
        if (minValue != null && value < minValue) {
            throw ConfigParseException(
                "$prefix.$key",
                "int",
                "值 $value 小于最小值 $minValue"
            )
        }
    } catch (e: JSONException) {
        throw ConfigParseException(
            "$prefix.$key",
            "int",
            "期望int类型，实际为: ${e.message}"
        )
    } catch (e: ConfigParseException) {
        throw e
    }
}

@Throws(JSONException::class)
fun configToJson(config: ConfigOptions): JSONObject {
    val obj = JSONObject()
    if (config.url != null) obj.put("name", config.url)
    if (config.name != null) obj.put("package", config.name)
    if (config.subtitle != null) obj.put("description", config.subtitle)
    if (config.title != null) obj.put("author", config.title)
    if (config.path != null) obj.put("updateUrl", config.path)
    if (config.note != null) obj.put("versionName", config.note)
    if (config.startY != null) obj.put("versionCode", config.startY)
    if (config.startX != null) obj.put("minEngine", config.startX)
    obj.put("enable", config.flag)
    if (config.timeout != null) obj.put("keyHoldDuration", config.timeout)
    return obj
}

/**
 * Validates every field of one action before building the ActionModel, so a bad field fails before
 * any value is copied. Any remaining JSONException is wrapped with the path action[i].
 */
fun parseAction(obj: JSONObject, i: Int): ActionModel {
    try {
        // 类型和范围验证
        checkStringField(obj, "type", "action[$i]")
        checkStringField(obj, "key", "action[$i]")
        checkStringField(obj, "text", "action[$i]")
        checkBooleanField(obj, "repeat", "action[$i]")
        checkBooleanField(obj, "longPress", "action[$i]")
        checkBooleanField(obj, "hold", "action[$i]")
        checkLongField(obj, "delayMs", "action[$i]", null)
        checkLongField(obj, "charDelayMs", "action[$i]", null)
        checkIntField(obj, "loopCount", "action[$i]", 1)
        checkLongField(obj, "keyHoldDuration", "action[$i]", null)

        // 验证type枚举值（如果有）
        if (obj.has("type")) {
            // An empty type string skips this check. The build step below then looks up the same
            // empty string with ActionType.fromName.
            val typeStr = obj.optString("type", "")
            if (typeStr.isNotEmpty()) {
                val validType = ActionType.fromName(typeStr)
                if (validType == null) {
                    throw ConfigParseException(
                        "action[$i].type",
                        "ActionType",
                        "未知的类型: $typeStr，有效值: INPUT_KEY, INPUT_KEY_GROUP, INPUT_TEXT, TOAST"
                    )
                }
            }
        }

        // 验证combinationKeys（如果有）
        if (obj.has("combinationKeys")) {
            validateCombinationKeys(obj, "action[$i]")
        }

        // 验证嵌套对象
        if (obj.has("duplicateConfiguration")) {
            validateDuplicateConfiguration(obj.getJSONObject("duplicateConfiguration"), i)
        }
        if (obj.has("longPressSettings")) {
            validateLongPressSettings(obj.getJSONObject("longPressSettings"), i)
        }
        if (obj.has("toastSettings")) {
            validateToastSettings(obj.getJSONObject("toastSettings"), i)
        }

        val item = ActionModel()
        // "repeat" is stored in item.background. actionsToJson writes duplicateConfiguration back
        // only when that flag is true, so a repeat block under repeat=false is parsed here but not
        // written out again.
        item.type = ActionType.fromName(obj.optString("type", "INPUT_KEY"))
        item.key = obj.optString("key", "")
        item.text = obj.optString("text", "")
        item.background = obj.optBoolean("repeat", false)
        item.longPress = obj.optBoolean("longPress", false)
        item.hold = obj.optBoolean("hold", false)

        // Optional numbers are assigned only when their key is present, which leaves the
        // ActionModel defaults in place otherwise. actionsToJson relies on null to decide whether
        // to write a key back.
        if (obj.has("delayMs")) {
            item.pauseAfter = obj.optLong("delayMs", 0)
        }

        if (obj.has("charDelayMs")) {
            item.charInterval = obj.optLong("charDelayMs", 0)
        }

        if (obj.has("loopCount")) {
            item.repeatCount = obj.optInt("loopCount", 1)
        }

        if (obj.has("keyHoldDuration")) {
            item.duration = obj.optLong("keyHoldDuration", 0)
        }

        if (obj.has("toastSettings")) {
            item.toastStyle = parseToastSettings(obj.getJSONObject("toastSettings"))
        }

        if (obj.has("duplicateConfiguration")) {
            item.timing = parseDuplicateConfig(obj.getJSONObject("duplicateConfiguration"))
        }

        if (obj.has("longPressSettings")) {
            item.holdSettings = parseLongPressSettings(obj.getJSONObject("longPressSettings"))
        }

        if (obj.has("combinationKeys")) {
            // validateCombinationKeys allowed a JSON null here. getJSONArray throws JSONException
            // on null, and the catch below turns that into an action[i] error.
            val keysArray = obj.getJSONArray("combinationKeys")
            val keys = ArrayList<String>()
            for (k in 0 until keysArray.length()) {
                keys.add(keysArray.getString(k))
            }
            item.modifiers = keys
        }

        return item
    } catch (e: ConfigParseException) {
        throw e
    } catch (e: JSONException) {
        throw ConfigParseException("action[$i]", "object", "解析action失败: ${e.message}")
    }
}

/**
 * Pretty-prints with an indent of 2. Null settings or items simply leave out "config" or
 * "actionList". A JSONException is logged and turns the whole result into null instead of
 * propagating.
 */
fun pluginToJsonString(json: Profile): String? {
    return try {
        val root = JSONObject()
        val plugin = JSONObject()
        json.settings?.let { plugin.put("config", configToJson(it)) }
        json.items?.let { plugin.put("actionList", itemsToJson(it)) }
        root.put("plugin", plugin)
        root.toString(2)
    } catch (e: JSONException) {
        Log.e("ConfigLoader", "toJson failed", e)
        null
    }
}

@Throws(ConfigParseException::class, JSONException::class)
fun parseConfig(obj: JSONObject): ConfigOptions {
    // 类型和范围验证
    checkStringField(obj, "name", "config")
    checkStringField(obj, "package", "config")
    checkStringField(obj, "description", "config")
    checkStringField(obj, "author", "config")
    checkStringField(obj, "updateUrl", "config")
    checkStringField(obj, "versionName", "config")
    checkIntField(obj, "versionCode", "config", null)
    // minEngine must be at least 1 and keyHoldDuration at least 0. versionCode accepts any int.
    checkIntField(obj, "minEngine", "config", 1)
    checkBooleanField(obj, "enable", "config")
    checkLongField(obj, "keyHoldDuration", "config", 0L)

    val settings = ConfigOptions()
    settings.url = obj.optString("name", "")
    settings.name = obj.optString("package", "")
    settings.subtitle = obj.optString("description", "")
    settings.title = obj.optString("author", "")
    settings.path = obj.optString("updateUrl", "")
    settings.note = obj.optString("versionName", "")

    if (obj.has("versionCode")) {
        settings.startY = obj.optInt("versionCode", 0)
    }

    if (obj.has("minEngine")) {
        settings.startX = obj.optInt("minEngine", 1)
    }

    settings.flag = obj.optBoolean("enable", true)

    if (obj.has("keyHoldDuration")) {
        settings.timeout = obj.optLong("keyHoldDuration", 0)
    }

    return settings
}

/**
 * 直接（不经分派）执行挂起块并完成 scope：挂起时返回 COROUTINE_SUSPENDED，
 * 异常结束时抛出异常，否则返回 scope 的最终状态。
 */
@Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
fun invokeSuspendBlock(
    scope: ScopedCoroutine<Any?>,
    caller: ScopedCoroutine<Any?>,
    block: (Any?, Any?) -> Any?
): Any? {
    // A block that is already a compiled suspend lambda (BaseContinuationImpl) is invoked directly
    // with caller and scope. Any other block is started through
    // startCoroutineUninterceptedOrReturn with caller as receiver and scope as completion. In both
    // cases it runs on the current thread without dispatch.
    val result = try {
        if (block !is kotlin.coroutines.jvm.internal.BaseContinuationImpl) {
            @Suppress("UNCHECKED_CAST") (block as suspend Any?.() -> Any?).startCoroutineUninterceptedOrReturn(caller, scope)
        } else {
            block.invoke(caller, scope)
        }
    } catch (e: Throwable) {
        // A synchronous throw is not rethrown here. It is wrapped so that makeCompletingOnce
        // records the failure on the scope first, and it is rethrown as raw.cause below.
        CompletedExceptionally(e, false)
    }
    if (result === COROUTINE_SUSPENDED) {
        return COROUTINE_SUSPENDED
    }
    val raw = scope.makeCompletingOnce(result)
    // The block finished but the scope still has running children, so the caller must also report
    // suspension until they complete.
    if (raw === COMPLETING_WAITING_CHILDREN) return COROUTINE_SUSPENDED
    if (raw is CompletedExceptionally) throw raw.cause
    return raw.unboxState()
}

@Throws(JSONException::class)
fun parsePluginJsonStrict(json: String): Profile {
    // 预处理：清理字符串末尾的控制字符和不可见字符
    val cleaned = json.replace(Regex("[\\s\\uFEFF\\u00A0\\u00AD\\u200B-\\u200F\\u2028-\\u202F\\u2060-\\u2064\\u180E\\u034F\\u061C]+$"), "")
    val root = JSONObject(cleaned)
    val plugin = root.getJSONObject("plugin")
    val pluginData = Profile()
    val config = plugin.getJSONObject("config")
    val settings = ConfigOptions()
    settings.url = config.optString("name", "")
    settings.name = config.optString("package", "")
    settings.subtitle = config.optString("description", "")
    settings.title = config.optString("author", "")
    settings.path = config.optString("updateUrl", "")
    settings.note = config.optString("versionName", "")

    if (config.has("versionCode")) {
        settings.startY = config.optInt("versionCode", 0)
    }
    if (config.has("minEngine")) {
        settings.startX = config.optInt("minEngine", 1)
    }

    settings.flag = config.optBoolean("enable", true)

    if (config.has("keyHoldDuration")) {
        settings.timeout = config.optLong("keyHoldDuration", 0)
    }

    pluginData.settings = settings

    val actionList = plugin.getJSONArray("actionList")
    val items = ArrayList<Trigger>()
    for (i in 0 until actionList.length()) {
        val ai = actionList.getJSONObject(i)
        val item = Trigger()
        item.appName = ai.optString("title", "")
        item.label = ai.optString("description", "")
        item.triggerType = try {
            ai.optString("triggerModel", "BUTTON")?.let { TriggerModel.valueOf(it.uppercase(Locale.getDefault())) }
                ?: TriggerModel.BUTTON
        } catch (_: IllegalArgumentException) {
            TriggerModel.BUTTON
        }
        item.packageName = ai.optString("id", "")
        if (ai.has("group")) {
            item.activity = ai.optString("group", "")
        }
        // Only positive values are stored, which matches itemsToJson, since that writes these
        // fields back only when they are above 0.
        val holdThresholdMs = ai.optInt("holdThresholdMs", 0)
        if (holdThresholdMs > 0) {
            item.count = holdThresholdMs
        }
        val releaseDelayMs = ai.optInt("releaseDelayMs", 0)
        if (releaseDelayMs > 0) {
            item.priority = releaseDelayMs
        }
        if (ai.has("action")) {
            item.actions = parseActions(ai.getJSONArray("action"))
        }
        if (ai.has("events")) {
            val eventsObj = ai.getJSONObject("events")
            val eventsMap = HashMap<ShortcutEventType, ArrayList<ActionModel>>()
            eventsObj.keys().forEach { key ->
                val eventType = try {
                    key.let { ShortcutEventType.valueOf(it.uppercase(Locale.getDefault())) }
                } catch (_: IllegalArgumentException) {
                    null
                }
                if (eventType != null) {
                    // A second key that uppercases to the same event name replaces the earlier
                    // entry in the map.
                    eventsMap[eventType] = parseActions(eventsObj.getJSONArray(key))
                }
            }
            item.extras = eventsMap
        }
        items.add(item)
    }
    pluginData.items = items
    return pluginData
}

/**
 * A null list yields an empty array. The key and combinationKeys fields are written only for
 * INPUT_KEY and INPUT_KEY_GROUP, text only for INPUT_TEXT and TOAST, and each nested block only
 * when its switch (repeat, longPress, TOAST type) is on. This keeps the output in the shape
 * parseActions produces.
 */
fun actionsToJson(actions: List<ActionModel>?): JSONArray {
    val arr = JSONArray()
    if (actions == null) return arr
    for (act in actions) {
        try {
            val obj = JSONObject()
            // A null type is written as "INPUT_KEY", but typeOk and textType are both false for
            // null, so such an action gets neither key nor text.
            obj.put("type", act.type?.name ?: "INPUT_KEY")
            val typeOk = (act.type == ActionType.INPUT_KEY || act.type == ActionType.INPUT_KEY_GROUP)
            val textType = (act.type == ActionType.INPUT_TEXT || act.type == ActionType.TOAST)
            if (typeOk) act.key?.let { obj.put("key", it) }
            if (textType) act.text?.let { obj.put("text", it) }
            obj.put("repeat", act.background)
            obj.put("longPress", act.longPress)
            obj.put("hold", act.hold)

            act.pauseAfter?.let { obj.put("delayMs", it) }

            act.charInterval?.let { obj.put("charDelayMs", it) }

            act.repeatCount?.let { obj.put("loopCount", it) }

            act.duration?.let { obj.put("keyHoldDuration", it) }
            // combinationKeys
            if (typeOk) {
                act.modifiers?.takeIf { it.isNotEmpty() }?.let { keys ->
                    val combArr = JSONArray()
                    for (key in keys) combArr.put(key)
                    obj.put("combinationKeys", combArr)
                }
            }
            // duplicateConfiguration
            if (act.background) {
                act.timing?.let { dc -> obj.put("duplicateConfiguration", duplicateConfigToJson(dc)) }
            }
            // longPressSettings
            if (act.longPress) {
                act.holdSettings?.let { ls ->
                    val lsObj = JSONObject()
                    lsObj.put("enabled", ls.enabled)
                    if (ls.duration != null) lsObj.put(
                        "duration",
                        ls.duration
                    )
                    obj.put("longPressSettings", lsObj)
                }
            }
            // toastSettings
            if (act.type == ActionType.TOAST) {
                act.toastStyle?.let { ts -> obj.put("toastSettings", toastSettingsToJson(ts)) }
            }
            arr.put(obj)
        } catch (e: JSONException) {
            Log.e("ConfigLoader", "actionToJson failed", e)
            // An action that fails is replaced by an empty object instead of being dropped, so
            // array positions still line up with the source list.
            arr.put(JSONObject())
        }
    }
    return arr
}

/**
 * Maps toast keys onto the generic DelayConfig fields: durationMs into defaultValue, fontSize into
 * minValue, textColor into maxValue, bold into enabledFlag, backgroundColor into stepValue.
 * toastSettingsToJson uses the same mapping in reverse, and absent keys keep DelayConfig's
 * defaults.
 */
fun parseToastSettings(json: JSONObject): DelayConfig {
    val ts = DelayConfig()
    if (json.has("durationMs")) {
        ts.defaultValue = json.optInt("durationMs", 0)
    }
    if (json.has("fontSize")) {
        ts.minValue = json.optInt("fontSize", 0)
    }
    if (json.has("textColor")) {
        ts.maxValue = json.optInt("textColor", 0)
    }
    if (json.has("bold")) {
        ts.enabledFlag = json.optBoolean("bold", false)
    }
    if (json.has("backgroundColor")) {
        ts.stepValue = json.optInt("backgroundColor", 0)
    }
    return ts
}

/**
 * 通过 Shizuku 切换输入法
 */
fun trySwitchViaShizuku(imeId: String): Boolean {
    // Returns true as soon as the settings command has been sent. The command output is only
    // logged and never checked, so true does not prove the input method changed. Any exception is
    // logged and gives false.
    try {
        var helper = ShizukuHelper.getInstance()

        // 检查 Shizuku 是否运行、已授权且服务已绑定
        if (helper.isRunning() && helper.isGranted() && helper.isServiceBound()) {
            var shellService = helper.getShellService()
            if (shellService == null) {
                return false
            }
            val out = shellService.execCommand("settings put secure default_input_method $imeId")
            AppLogger.debug("ImeAutoSwitchHelper", "trySwitchViaShizuku: out=" + out)
            return true
        }
        AppLogger.warn("ImeAutoSwitchHelper", "trySwitchViaShizuku: not available")
        return false
    } catch (e: Exception) {
        okio.a_2.ƈнŎśȿ(e, StringBuilder("trySwitchViaShizuku failed: "), "ImeAutoSwitchHelper")
        return false
    }
}

@Throws(JSONException::class)
fun toastSettingsToJson(toastStyle: DelayConfig): JSONObject {
    val ts = JSONObject()
    var value = toastStyle.defaultValue
    var value1 = toastStyle.minValue
    var value2 = toastStyle.maxValue
    var value3 = toastStyle.enabledFlag
    var value4 = toastStyle.stepValue
    if (value != null) {
        ts.put("durationMs", value)
    }
    if (value1 != null) {
        ts.put("fontSize", value1)
    }
    if (value2 != null) {
        ts.put("textColor", value2)
    }
    if (value3 != null) {
        ts.put("bold", value3)
    }
    if (value4 != null) {
        ts.put("backgroundColor", value4)
    }
    return ts
}

/**
 * An absent key or a JSON null passes. Any other non-array value is rejected. Element types are
 * not checked here; parseAction later reads each element with getString.
 */
fun validateCombinationKeys(obj: JSONObject, prefix: String) {
    if (!obj.has("combinationKeys")) return
    try {
        if (!obj.isNull("combinationKeys")) {
            val value = obj.get("combinationKeys")
            if (value !is JSONArray) {
                throw ConfigParseException(
                    "$prefix.combinationKeys",
                    "array",
                    "期望array类型"
                )
            }
        }
    } catch (e: JSONException) {
        throw ConfigParseException(
            "$prefix.combinationKeys",
            "array",
            "期望array类型，实际为: ${e.message}"
        )
    } catch (e: ConfigParseException) {
        throw e
    }
}

/**
 * "duration" wins when both keys are present; "longPressDuration" is read only as an alternative
 * name. The fallback 1000 applies only when the present value can't be read as a long. When
 * neither key is present, duration keeps its LongPressSettings default.
 */
fun parseLongPressSettings(json: JSONObject): LongPressSettings {
    val ls = LongPressSettings()
    ls.enabled = json.optBoolean("enabled", false)
    if (json.has("duration")) {
        ls.duration = json.optLong("duration", 1000)
    } else if (json.has("longPressDuration")) {
        ls.duration = json.optLong("longPressDuration", 1000)
    }
    return ls
}

/**
 * 切换到 Mio 输入法
 */
fun switchToMioIme(context: ContextWrapper) {
    // Returns early when the Mio input method is already current. In that case savedImeId is left
    // unchanged and no task starts.
    if (ImeKeyInjector.isImeCurrent(context)) {
        AppLogger.debug("ImeAutoSwitchHelper", "switchToMioIme: already current")
        return
    }

    val imeId = ImeKeyInjector.getImeId(context)
    // Reading the secure setting and running ActivityUiTask happen on a separate thread, so this
    // function returns before the switch completes.
    Thread(
        {
            savedImeId =
                Settings.Secure.getString(context.getContentResolver(), "default_input_method")
            AppLogger.debug("ImeAutoSwitchHelper", "switchToMioIme: saving ime=" + savedImeId)

            // Accessibility, then Shizuku, then the picker.
            ActivityUiTask(5, context, imeId).run()
        },
        "ime-switch"
    ).start()
}

@Throws(JSONException::class)
fun duplicateConfigToJson(conf: ConditionBox): JSONObject {
    val obj = JSONObject()
    val value = conf.intervalDuration
    val value1 = conf.numberOfRepetitions
    var value2 = conf.repeatTime
    var value3 = conf.stopRepeatingConditions
    if (value != null) {
        obj.put("intervalDuration", value)
    }
    if (value1 != null) {
        obj.put("numberOfRepetitions", value1)
    }
    if (value2 != null) {
        obj.put("repeatTime", value2)
    }
    if (value3 != null) {
        obj.put("stopRepeatingConditions", value3.getValue())
    }
    return obj
}

/**
 * An absent key or JSON null passes. Any other non-string value, numbers included, is rejected
 * with the "string" type.
 */
fun checkStringField(obj: JSONObject, key: String, prefix: String) {
    if (!obj.has(key)) return
    try {
        if (!obj.isNull(key)) {
            val value = obj.get(key)
            if (value !is String) {
                throw ConfigParseException(
                    "$prefix.$key",
                    "string",
                    "期望string类型"
                )
            }
        }
    } catch (e: JSONException) {
        throw ConfigParseException(
            "$prefix.$key",
            "string",
            "期望string类型，实际为: ${e.message}"
        )
    } catch (e: ConfigParseException) {
        throw e
    }
}

/**
 * The fallbacks 40, -1, 1000 and 0 apply only when a key is present but can't be read as an int,
 * for example "intervalDuration": "abc" gives 40. Absent keys leave the ConditionBox defaults.
 */
fun parseDuplicateConfig(json: JSONObject): ConditionBox {
    val dc = ConditionBox()
    if (json.has("intervalDuration")) {
        dc.intervalDuration = json.optInt("intervalDuration", 40)
    }
    if (json.has("numberOfRepetitions")) {
        dc.numberOfRepetitions = json.optInt("numberOfRepetitions", -1)
    }
    if (json.has("repeatTime")) {
        dc.repeatTime = json.optInt("repeatTime", 1000)
    }
    if (json.has("stopRepeatingConditions")) {
        dc.stopRepeatingConditions =
            StopRepeatingCondition.fromValue(json.optInt("stopRepeatingConditions", 0))
    }
    return dc
}

/**
 * Checks only "enabled" and "duration" (at least 0). parseLongPressSettings also accepts
 * "longPressDuration", which is not range-checked here.
 */
fun validateLongPressSettings(obj: JSONObject, i: Int) {
    checkBooleanField(obj, "enabled", "action[$i].longPressSettings")
    checkLongField(obj, "duration", "action[$i].longPressSettings", 0L)
}

/**
 * 显示输入法选择器
 */
fun showImePicker(context: Context) {
    // Starts ImePickerActivity first. Only if that throws does it fall back to the system picker
    // from InputMethodManager, whose own failure is logged and swallowed. A null service is
    // skipped.
    try {
        val intent = Intent(context, ImePickerActivity::class.java)
        intent.addFlags(268435456)
        context.startActivity(intent)
        AppLogger.debug("ImeAutoSwitchHelper", "showPicker: launched ImePickerActivity")
    } catch (e: Exception) {
        okio.a_2.ƈнŎśȿ(e, StringBuilder("showPicker via activity failed: "), "ImeAutoSwitchHelper")
        try {
            val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
            imm?.showInputMethodPicker()
        } catch (e2: Exception) {
            okio.a_2.ƈнŎśȿ(e2, StringBuilder("showPicker fallback failed: "), "ImeAutoSwitchHelper")
        }
    }
}

/**
 * builderAction runs before the descriptor is built, so the element count passed in is the number
 * of names the action added. The vararg descriptors become the type parameters. A blank serialName
 * throws IllegalArgumentException.
 */
fun buildClassDescriptor(
    serialName: String,
    vararg builderDescriptors: Descriptor,
    builderAction: (DescriptorBuilder) -> Unit = {}
): DescriptorImpl {
    require(serialName.isNotBlank()) { "Blank serial names are prohibited" }
    val builder = DescriptorBuilder(serialName)
    builderAction(builder)
    return DescriptorImpl(
        serialName,
        StructureKind.CLASS,
        builder.elementNames.size,
        builderDescriptors.asList(),
        builder
    )
}

/**
 * Only a real Boolean passes; the string "true" or the number 1 is rejected. An absent key and
 * JSON null pass.
 */
fun checkBooleanField(obj: JSONObject, key: String, prefix: String) {
    if (!obj.has(key)) return
    try {
        if (!obj.isNull(key)) {
            val value = obj.get(key)
            if (value !is Boolean) {
                throw ConfigParseException(
                    "$prefix.$key",
                    "boolean",
                    "期望boolean类型"
                )
            }
        }
    } catch (e: JSONException) {
        throw ConfigParseException(
            "$prefix.$key",
            "boolean",
            "期望boolean类型，实际为: ${e.message}"
        )
    } catch (e: ConfigParseException) {
        throw e
    }
}

@Throws(JSONException::class)
fun parseActions(acts: JSONArray): ArrayList<ActionModel> {
    val actionList = ArrayList<ActionModel>()
    for (i in 0 until acts.length()) {
        val ao = acts.getJSONObject(i)
        val item = ActionModel()
        item.type = ActionType.fromName(ao.optString("type", "INPUT_KEY"))
        item.key = ao.optString("key", "")
        item.text = ao.optString("text", "")
        item.background = ao.optBoolean("repeat", false)
        item.longPress = ao.optBoolean("longPress", false)
        item.hold = ao.optBoolean("hold", false)
        if (ao.has("delayMs")) item.pauseAfter = ao.optLong("delayMs", 0)
        if (ao.has("charDelayMs")) item.charInterval = ao.optLong("charDelayMs", 0)
        if (ao.has("loopCount")) item.repeatCount = ao.optInt("loopCount", 1)
        if (ao.has("keyHoldDuration")) item.duration = ao.optLong("keyHoldDuration", 0)
        if (ao.has("toastSettings")) item.toastStyle =
            parseToastSettings(ao.getJSONObject("toastSettings"))
        if (ao.has("duplicateConfiguration")) item.timing =
            parseDuplicateConfig(ao.getJSONObject("duplicateConfiguration"))
        if (ao.has("longPressSettings")) item.holdSettings =
            parseLongPressSettings(ao.getJSONObject("longPressSettings"))
        if (ao.has("combinationKeys")) {
            val keysArray = ao.getJSONArray("combinationKeys")
            val keys = ArrayList<String>()
            for (k in 0 until keysArray.length()) {
                keys.add(keysArray.getString(k))
            }
            item.modifiers = keys
        }
        // 仅INPUT_KEY/INPUT_KEY_GROUP保留key和combinationKeys，其它类型只保留text
        when (item.type) {
            ActionType.INPUT_KEY, ActionType.INPUT_KEY_GROUP -> {
                item.text = null
            }
            else -> {
                item.key = null
                item.modifiers = null
            }
        }
        actionList.add(item)
    }
    return actionList
}

// Color Int 的透明度合成
fun withAlpha(color: Int, alpha: Int): Int {
    // Replaces the top byte of an ARGB int with alpha. Example: color 0xFF112233 with alpha 0x80
    // becomes 0x80112233. Alpha is expected in 0..255.
    return (color and 0x00FFFFFF) or (alpha shl 24)
}

/**
 * durationMs and fontSize must be at least 0. textColor and backgroundColor accept any int,
 * including the negative values that ARGB colors with a high alpha byte produce.
 */
fun validateToastSettings(obj: JSONObject, i: Int) {
    checkIntField(obj, "durationMs", "action[$i].toastSettings", 0)
    checkIntField(obj, "fontSize", "action[$i].toastSettings", 0)
    checkIntField(obj, "textColor", "action[$i].toastSettings", null)
    checkBooleanField(obj, "bold", "action[$i].toastSettings")
    checkIntField(obj, "backgroundColor", "action[$i].toastSettings", null)
}

@Throws(IOException::class)
fun encodeValue(v: Any?, out: ByteArrayOutputStream) {
    if (v == null || v === JSONObject.NULL) { out.write(0x00); return }
    when (v) {
        is Boolean -> { out.write(if (v) 0x01 else 0x02) }
        // 所有整数统一写 LONG
        is Int, is Long, is Short, is Byte -> {
            out.write(0x03)
            // Every integer type is widened to long, so Int 5 and Long 5 encode to identical bytes
            // and their original type is not kept.
            val l = (v as Number).toLong()
            for (i in 0 until 8) out.write(((l shr (i * 8)) and 0xFF).toInt())
        }
        is Double, is Float -> {
            out.write(0x04)
            // Float is widened to double first, so a Float and the equal Double produce the same
            // bits.
            val bits = java.lang.Double.doubleToLongBits((v as Number).toDouble())
            for (i in 0 until 8) out.write(((bits shr (i * 8)) and 0xFF).toInt())
        }
        is String -> {
            val b = v.toByteArray(StandardCharsets.UTF_8)
            if (b.size > 0xFFFF) throw IllegalArgumentException("string too long: ${b.size}")
            // A string is written as its UTF-8 byte count in two bytes, then the bytes. Example:
            // "ab" becomes 05 02 00 61 62. The limit is on bytes, not characters.
            out.write(0x05); out.writeShort(b.size); out.write(b)
        }
        is JSONArray -> {
            val len = v.length()
            if (len > 0xFFFF) throw IllegalArgumentException("array too long: $len")
            out.write(0x06); out.writeShort(len)
            // Elements are written recursively in index order. A nested value of an unsupported
            // type throws IllegalArgumentException partway through, so out is left holding a
            // partial encoding.
            for (i in 0 until len) encodeValue(v.opt(i), out)
        }
        is JSONObject -> {
            val len = v.length()
            if (len > 0xFFFF) throw IllegalArgumentException("object too many keys: $len")
            out.write(0x07); out.writeShort(len)
            // Each entry is a two-byte key length, the UTF-8 key and then the encoded value, in
            // the order keys() returns them.
            val it = v.keys()
            while (it.hasNext()) {
                val key = it.next()
                val kb = key.toByteArray(StandardCharsets.UTF_8)
                out.writeShort(kb.size)
                out.write(kb)
                encodeValue(v.opt(key), out)
            }
        }
        else -> throw IllegalArgumentException("unsupported JSON value type: ${v.javaClass.name}")
    }
}

/**
 * Adds an "app_token" query parameter taken from BundleUtils.getToken() to the given endpoint and
 * returns the built URL string.
 */
fun buildUrlWithToken(endpointUrl: String): String {
    val request = HttpClient.client().url(endpointUrl)
    request.addParam("app_token", BundleUtils.getToken())
    return request.buildUrl()
}

/**
 * 构建带类型参数的描述符；CLASS 类型需改用 buildClassDescriptor
 */
fun buildSerialDescriptor(
    serialName: String,
    kind: SerialKind,
    vararg typeParameters: Descriptor,
    builder: (DescriptorBuilder) -> Unit
): DescriptorImpl {
    // Same construction as buildClassDescriptor, but for any kind except StructureKind.CLASS,
    // which is rejected with IllegalArgumentException.
    require(serialName.isNotBlank()) { "Blank serial names are prohibited" }
    require(kind != StructureKind.CLASS) {
        "For StructureKind.CLASS please use 'buildClassSerialDescriptor' instead"
    }
    val buildingState = DescriptorBuilder(serialName)
    builder(buildingState)
    return DescriptorImpl(
        serialName,
        kind,
        buildingState.elementNames.size,
        typeParameters.asList(),
        buildingState
    )
}

/**
 * Stores value little-endian across bytes[offset..offset+7]: 0x0102 gives 0x02 then 0x01 and six
 * zeros. The array must have room for all eight bytes, otherwise an index exception is thrown
 * after the earlier bytes are already written.
 */
fun writeLongLittleEndian(bytes: ByteArray, offset: Int, value: Long) {
    bytes[offset] = (value and 0xFF).toByte()
    bytes[offset + 1] = ((value shr 8) and 0xFF).toByte()
    bytes[offset + 2] = ((value shr 16) and 0xFF).toByte()
    bytes[offset + 3] = ((value shr 24) and 0xFF).toByte()
    bytes[offset + 4] = ((value shr 32) and 0xFF).toByte()
    bytes[offset + 5] = ((value shr 40) and 0xFF).toByte()
    bytes[offset + 6] = ((value shr 48) and 0xFF).toByte()
    bytes[offset + 7] = ((value shr 56) and 0xFF).toByte()
}

// 模式：1 = Shizuku，0 = IME
fun resolveInputMode(mode: Int, context: Context): Int {
    // Both modes are probed every call, even when only one would be needed. The IME probe can log
    // a warning as a side effect.
    val shizukuAvailable = isModeAvailable(1, context)
    val imeAvailable = isModeAvailable(0, context)

    if (shizukuAvailable && imeAvailable) {
        // With both available, a mode other than 0 or 1 falls back to 0. For example, mode 7
        // returns 0 and mode 1 returns 1.
        return if (mode == 1 || mode == 0) mode else 0
    }

    // 二者缺一：返回可用的那个（忽略 preferred）
    if (shizukuAvailable) return 1
    if (imeAvailable) return 0

    // 都不可用
    return -1
}

/**
 * A null list yields an empty array. Org.json's put with a null value removes the key, so a null
 * title, description or id is simply absent from the object. A trigger that fails to serialize
 * becomes an empty object at its position.
 */
fun itemsToJson(items: List<Trigger>?): JSONArray {
    val arr = JSONArray()
    if (items == null) return arr
    for (item in items) {
        try {
            val obj = JSONObject()
            obj.put("title", item.appName)
            obj.put("description", item.label)
            obj.put("triggerModel", item.triggerType?.name ?: "BUTTON")
            obj.put("id", item.packageName)
            // Both the check and the written value trim characters up to and including ' '. A
            // group made only of spaces is left out, and "  a " is written as "a".
            if (item.activity != null && !item.activity!!.trim { it <= ' ' }.isEmpty()) {
                obj.put("group", item.activity!!.trim { it <= ' ' })
            }
            // holdThresholdMs and releaseDelayMs are written only for PRESSURE_PLATE triggers and
            // only when positive, so values parsed for other trigger models are not written back.
            if (item.triggerType == TriggerModel.PRESSURE_PLATE) {
                val holdThreshold = item.count
                if (holdThreshold != null && holdThreshold > 0) {
                    obj.put("holdThresholdMs", item.count)
                }
                val releaseDelay = item.priority
                if (releaseDelay != null && releaseDelay > 0) {
                    obj.put("releaseDelayMs", item.priority)
                }
            }
            if (item.actions != null) {
                obj.put("action", actionsToJson(item.actions))
            }
            if (!item.extras.isNullOrEmpty()) {
                val eventsObj = JSONObject()
                for ((key, value) in item.extras!!) {
                    val acts = actionsToJson(value)
                    // Event types are written by enum name. The parsers uppercase keys before
                    // looking them up, so these names read back unchanged.
                    eventsObj.put(key.name, acts)
                }
                obj.put("events", eventsObj)
            }
            arr.put(obj)
        } catch (e: JSONException) {
            Log.e("ConfigLoader", "actionItemToJson failed", e)
            arr.put(JSONObject())
        }
    }
    return arr
}

/**
 * Mode 1 needs Shizuku running and granted; the service-bound check that trySwitchViaShizuku also
 * makes is not done here. Any other mode value is treated as the IME check.
 */
fun isModeAvailable(mode: Int, context: Context): Boolean {
    if (mode == 1) {
        return ShizukuHelper.getInstance().isRunning() && ShizukuHelper.getInstance().isGranted()
    }
    // IME 模式：不可用时抛出 IllegalStateException
    return try {
        com.bumptech.glide.c_2.checkInjectorReady(KeyInjectorType.IME, context)
        true
    } catch (e: IllegalStateException) {
        AppLogger.warn(
            "InputModelManager",
            "mode $mode unavailable: ${e.message}"
        )
        false
    }
}

/**
 * Follows the same rule as Kotlin's use: with no pending cause, a failure in close propagates.
 * With a cause, a close failure is attached to it as suppressed and not thrown, so the original
 * error stays the one the caller sees.
 */
fun closeWithSuppressed(self: Closeable?, cause: Throwable?) {
    if (self == null) return
    if (cause == null) {
        self.close()
    } else {
        try {
            self.close()
        } catch (suppressed: Throwable) {
            cause.addSuppressed(suppressed)
        }
    }
}
