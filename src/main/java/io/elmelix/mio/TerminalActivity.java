/*
 * Terminal screen that turns a typed line into a command call and shows each run as a card in a
 * list. onCreate builds a lowercase-keyed command map holding help and reg, wraps it in
 * commandRegistry, and wires the execute button, keyboard action and clear button. executeCommand
 * must run after onCreate: it appends a PARSING card, tokenizes the input into a ParsedCommand,
 * looks the name up in that same map, binds arguments against the command's parameters and runs
 * the command. Each failing step reports an error result and ERROR state through one callback
 * object and stops.
 */
package io.elmelix.mio;

import android.os.Bundle;

import androidx.activity.EdgeToEdge;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.ui3.CommandResult;
import app.ui3.TerminalResultAdapter;
import app.ui.callbacks.PluginManager;
import app.terminal.Command;
import app.terminal.CommandSession;
import cli.ParsedCommand;
import app.commands.HelpCommand;
import app.commands.RegCommand;
import parsing.ArgumentBinder;
import app.ui2.ActivityEventHandler;
import app.ui2.TerminalClickListener;
import app.ui2.TerminalEditorActionListener;

import com.bumptech.glide.c_2;

import io.noties.markwon.Markwon;

import io.elmelix.mio.databinding.ActivityTerminalBinding;
import io.elmelix.mio.terminal.command.CommandState;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 终端输入界面 — 持有命令注册表，负责命令执行和结果收集。
 */
public class TerminalActivity extends AppCompatActivity {

    public static final int NO_FLAGS = 0;

    public ActivityTerminalBinding binding;
    public TerminalResultAdapter resultAdapter;
    /**
     * Wraps the registry built in onCreate; executeCommand reaches the command map through its
     * target's target.
     */
    public PluginManager commandRegistry;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityTerminalBinding.inflate(getLayoutInflater());
        EdgeToEdge.enable(this);
        setContentView(binding.getRoot());

        ViewCompat.setOnApplyWindowInsetsListener(binding.getRoot(), new ActivityEventHandler(24, binding));

        // Toolbar 导航
        binding.toolbar.setNavigationOnClickListener(new TerminalClickListener(this, 0));

        // 初始化命令注册表并注册内置命令
        PluginManager registry = new PluginManager(3);
        HelpCommand helpCommand = new HelpCommand(registry);
        // The registry's target is the insertion-ordered map that executeCommand later searches;
        // keys are stored lowercase so the lowercased lookup there matches input typed in any
        // casing.
        Map commands = (LinkedHashMap) registry.target;
        commands.put("help".toLowerCase(), helpCommand);
        RegCommand regCommand = new RegCommand();
        commands.put("reg".toLowerCase(), regCommand);
        commandRegistry = new PluginManager(2, registry);

        // 初始化结果列表
        Markwon config = c_2.createMarkwon(this);
        resultAdapter = new TerminalResultAdapter(config);
        binding.rvResults.setLayoutManager(new LinearLayoutManager(this));
        binding.rvResults.setAdapter(resultAdapter);

        // 执行按钮
        binding.btnExecute.setOnClickListener(new TerminalClickListener(this, 1));

        // 键盘动作执行
        binding.etCommand.setOnEditorActionListener(new TerminalEditorActionListener(this));

        // 清空按钮
        binding.btnClear.setOnClickListener(new TerminalClickListener(this, 2));
    }

    /**
     * 执行输入的命令。
     */
    public final void executeCommand() {
        String input;
        if (binding.etCommand.getText() != null) {
            input = okio.a_2.trimmedText(binding.etCommand);
        } else {
            input = "";
        }
        // Empty input returns before the field is cleared or any card is added, so nothing shows
        // for it.
        if (input.isEmpty()) return;

        binding.etCommand.setText("");

        // 添加 PARSING 状态卡片
        TerminalResultAdapter adapter = resultAdapter;
        CommandState state = CommandState.PARSING;
        ArrayList items = adapter.results;
        // The new card starts in PARSING with no output, error or markdown and a zero duration.
        CommandResult card = new CommandResult();
        card.name = input;
        card.state = state;
        card.output = null;
        card.error = null;
        card.markdown = null;
        card.duration = 0L;
        items.add(card);
        // Notifying only the appended index lets the list bind just the new row, then the view
        // scrolls to it.
        adapter.notifyItemInserted(items.size() - 1);
        binding.rvResults.scrollToPosition(resultAdapter.results.size() - 1);
        binding.tvGlobalState.setText("执行中...");

        // 解析命令并执行
        PluginManager registry = commandRegistry;
        PluginManager callback = new PluginManager(20, this);
        // The first state reported matches the PARSING card just added; every later outcome goes
        // through this same callback.
        callback.onStateChanged(state);

        // 第一个词为命令名，"key:value" 形式为具名参数，其余为位置参数
        ParsedCommand parsed = null;
        // Whitespace-only text leaves parsed null and is reported as empty input. Tokens split on
        // runs of whitespace: for "reg name:foo bar" the name is "reg", named holds name→foo and
        // positional holds bar. Only a colon after the first character makes a named pair, so ":x"
        // stays positional, "a:b:c" gives a→"b:c", and a repeated key keeps its last value.
        if (!input.trim().isEmpty()) {
            String[] tokens = input.trim().split("\\s+");
            if (tokens.length != 0) {
                String name = tokens[0].toLowerCase();
                LinkedHashMap named = new LinkedHashMap<>();
                ArrayList positional = new ArrayList<>();
                for (int i = 1; i < tokens.length; i++) {
                    String token = tokens[i];
                    int colon = token.indexOf(':');
                    if (colon > 0) {
                        String key = token.substring(0, colon);
                        named.put(key, token.substring(colon + 1));
                    } else {
                        positional.add(token);
                    }
                }
                parsed = new ParsedCommand(name, named, positional);
            }
        }

        CommandState errorState = CommandState.ERROR;
        if (parsed == null) {
            callback.onResult(CommandResult.error("输入为空"));
            callback.onStateChanged(errorState);
            return;
        }

        LinkedHashMap commands = (LinkedHashMap) ((PluginManager) registry.target).target;
        String commandName = parsed.name;
        // Lookup uses the already lowercased name against the map filled in onCreate; no match
        // yields an unknown-command error carrying that name.
        Command command = (Command) commands.get(commandName.toLowerCase());
        if (command == null) {
            callback.onResult(CommandResult.error("未知命令: ".concat(commandName)));
            callback.onStateChanged(errorState);
            return;
        }

        LinkedHashMap args;
        try {
            // A binding failure signalled by IllegalArgumentException becomes an error result with
            // its message, and the command never runs.
            args = ArgumentBinder.bind(parsed, command.getParameters());
        } catch (IllegalArgumentException e) {
            callback.onResult(CommandResult.error(e.getMessage()));
            callback.onStateChanged(errorState);
            return;
        }

        callback.onStateChanged(CommandState.EXECUTING);
        long startTime = System.currentTimeMillis();
        // The start time taken just before execution travels with the callback into the session
        // handed to the command.
        CommandSession commandCallback = new CommandSession(callback, startTime);
        try {
            // Only exceptions thrown out of execute itself are caught here and turned into an
            // error result and ERROR state.
            command.execute(args, commandCallback);
        } catch (Exception e) {
            callback.onResult(CommandResult.error("执行异常: " + e.getMessage()));
            callback.onStateChanged(errorState);
        }
    }
}
