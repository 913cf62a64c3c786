/*
 * Implements a terminal command that reads and edits key/value entries in the registry at
 * BundleUtils.tokenStore, and refuses get, set and delete on the keys in SENSITIVE_KEYS. execute
 * first checks that an action was given and that the registry exists, then dispatches on the
 * lower-cased action; delete and list also accept del and ls. Every path sends one result and then
 * calls session.finish: ERROR for missing input, refused keys or unknown actions, and SUCCESS
 * otherwise. Each put and remove is followed by registry.flush().
 */
package app.commands;

import app.ui3.CommandResult;
import app.terminal.Command;
import app.terminal.CommandParameter;
import app.terminal.CommandSession;

import io.elmelix.mio.terminal.command.CommandState;
import io.elmelix.mio.utils.DataManage;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import app.holder.BundleUtils;
import registry.Registry;

public final class RegCommand implements Command {
    /**
     * isSensitiveKey compares keys by exact, case-sensitive equality, so a key that differs only
     * in case does not match.
     */
    public static final String[] SENSITIVE_KEYS = {
            DataManage.Tag.ACCESS_TOKEN.getKey(),
            DataManage.Tag.PASSWORD.getKey(),
            DataManage.Tag.SECRET.getKey()
    };

    /**
     * Linear scan over SENSITIVE_KEYS; a null key returns false as long as every entry is
     * non-null.
     */
    public static boolean isSensitiveKey(String key) {
        for (String sensitiveKey : SENSITIVE_KEYS) {
            if (sensitiveKey.equals(key)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public String getName() {
        return "reg";
    }

    @Override
    public String getDescription() {
        return "增删改查注册表 (敏感字段拒绝访问)";
    }

    @Override
    public String getUsage() {
        return "reg <get|set|delete|list|exists> [key] [value]";
    }

    /**
     * The order is action, key, value, and action is the only one created with the flag true;
     * execute checks per action whether key and value are present.
     */
    @Override
    public List getParameters() {
        List parameters = new ArrayList();
        parameters.add(new CommandParameter("action", true));
        parameters.add(new CommandParameter("key", false));
        parameters.add(new CommandParameter("value", false));
        return parameters;
    }

    @Override
    public void execute(LinkedHashMap parameters, CommandSession session) {
        String action = (String) parameters.get("action");
        // state stays ERROR and is used on every failing exit; success paths pass
        // CommandState.SUCCESS explicitly.
        CommandState state = CommandState.ERROR;
        if (action == null) {
            session.reply(CommandResult.error("缺少操作类型，可选: get, set, delete, list, exists"));
            session.finish(state);
            return;
        }
        // A null registry ends the command before the action is examined, so even an unknown
        // action reports this error first.
        Registry registry = BundleUtils.tokenStore;
        if (registry == null) {
            session.reply(CommandResult.error("Registry 未初始化"));
            session.finish(state);
            return;
        }
        // The action is matched case-insensitively, so GET and Get both reach the get case.
        switch (action.toLowerCase()) {
            case "get":
                String getKey = (String) parameters.get("key");
                if (getKey == null || getKey.isEmpty()) {
                    session.reply(CommandResult.error("缺少 key 参数"));
                    session.finish(state);
                    return;
                }
                // The sensitive check runs before the existence check, so a refused key gets an
                // error whether or not it is stored.
                if (isSensitiveKey(getKey)) {
                    session.reply(CommandResult.error("拒绝访问敏感字段: ".concat(getKey)));
                    session.finish(state);
                    return;
                }
                // An absent key is reported as success, not as an error.
                if (!registry.contains(getKey)) {
                    session.reply(CommandResult.success("键不存在: ".concat(getKey)));
                    session.finish(CommandState.SUCCESS);
                    return;
                }
                Object storedValue = registry.getObject(getKey);
                // A stored null value is printed as the text null.
                session.reply(CommandResult.success(getKey + " = " + (storedValue != null ? storedValue.toString() : "null")));
                session.finish(CommandState.SUCCESS);
                return;
            case "set":
                String setKey = (String) parameters.get("key");
                String rawValue = (String) parameters.get("value");
                if (setKey == null || setKey.isEmpty()) {
                    session.reply(CommandResult.error("缺少 key 参数"));
                    session.finish(state);
                    return;
                }
                // An empty value is rejected, so set can never store an empty string.
                if (rawValue == null || rawValue.isEmpty()) {
                    session.reply(CommandResult.error("缺少 value 参数"));
                    session.finish(state);
                    return;
                }
                if (isSensitiveKey(setKey)) {
                    session.reply(CommandResult.error("拒绝修改敏感字段: ".concat(setKey)));
                    session.finish(state);
                    return;
                }
                // Coercion is tried in order: boolean, then int, then float, otherwise the raw
                // string. For example, TRUE becomes Boolean true and 42 becomes Integer 42. 1.5
                // fails Integer.parseInt and becomes Float 1.5, and 3000000000 overflows int and
                // becomes a Float. " 5" fails parseInt but becomes Float 5.0 because parseFloat
                // trims whitespace, and abc stays a String.
                Object value = rawValue;
                if (rawValue.equalsIgnoreCase("true") || rawValue.equalsIgnoreCase("false")) {
                    value = Boolean.parseBoolean(rawValue);
                } else {
                    try {
                        value = Integer.parseInt(rawValue);
                    } catch (NumberFormatException ex) {
                        try {
                            value = Float.parseFloat(rawValue);
                        } catch (NumberFormatException ignored) {
                        }
                    }
                }
                // The reply echoes the coerced value, so an input of TRUE is shown as true and 42
                // as 42.
                registry.put(setKey, value);
                registry.flush();
                session.reply(CommandResult.success("已设置: " + setKey + " = " + value));
                session.finish(CommandState.SUCCESS);
                return;
            case "delete":
            case "del":
                String deleteKey = (String) parameters.get("key");
                if (deleteKey == null || deleteKey.isEmpty()) {
                    session.reply(CommandResult.error("缺少 key 参数"));
                    session.finish(state);
                    return;
                }
                if (isSensitiveKey(deleteKey)) {
                    session.reply(CommandResult.error("拒绝删除敏感字段: ".concat(deleteKey)));
                    session.finish(state);
                    return;
                }
                // Deleting an absent key succeeds without calling remove or flush.
                if (!registry.contains(deleteKey)) {
                    session.reply(CommandResult.success("键不存在: ".concat(deleteKey)));
                    session.finish(CommandState.SUCCESS);
                    return;
                }
                registry.remove(deleteKey);
                registry.flush();
                session.reply(CommandResult.success("已删除: ".concat(deleteKey)));
                session.finish(CommandState.SUCCESS);
                return;
            case "list":
            case "ls":
                // Sensitive keys are still listed with a tag and counted in the total; this branch
                // never reads any values.
                ArrayList keys = registry.listKeys();
                if (keys.isEmpty()) {
                    session.reply(CommandResult.success("注册表为空"));
                    session.finish(CommandState.SUCCESS);
                    return;
                }
                StringBuilder sb = new StringBuilder("**注册表键值列表** (共 ");
                sb.append(keys.size());
                sb.append(" 项)\n\n");
                for (Object obj : keys) {
                    String key = (String) obj;
                    if (isSensitiveKey(key)) {
                        key += " [敏感]";
                    }
                    sb.append("- `");
                    sb.append(key);
                    sb.append("`\n");
                }
                String message = sb.toString();
                CommandState commandState = CommandState.SUCCESS;
                // Unlike the other branches, this one builds the result directly and sends it
                // through session.callback, passing the time elapsed since session.startTime.
                CommandResult result = new CommandResult(commandState, null, message, null, System.currentTimeMillis() - session.startTime);
                session.callback.onResult(result);
                session.finish(commandState);
                return;
            case "exists":
                String existsKey = (String) parameters.get("key");
                if (existsKey == null || existsKey.isEmpty()) {
                    session.reply(CommandResult.error("缺少 key 参数"));
                    session.finish(state);
                    return;
                } else {
                    // exists answers for any key, sensitive ones included, and reports only
                    // whether the key is present.
                    session.reply(CommandResult.success(existsKey.concat(registry.contains(existsKey) ? " 存在" : " 不存在")));
                    session.finish(CommandState.SUCCESS);
                    return;
                }
            // Any other action ends here, and the reply echoes the action as the user typed it,
            // before lower-casing.
            default:
                session.reply(CommandResult.error("未知操作: " + action + "，可选: get, set, delete, list, exists"));
                session.finish(state);
                return;
        }
    }
}
