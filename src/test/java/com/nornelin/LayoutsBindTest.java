/*
 * Checks in one test method that every layout XML file inflates in a themed host activity, and
 * that each generated _ViewBinding class can be built against the layout its target uses, with all
 * failures gathered into one message. Layout ids come from file names through R.layout fields
 * found by reflection, and binding classes come from walking the source tree. Targets are
 * allocated without running any constructor. The layout is found through a getLayoutId method up
 * the class chain, or else by scanning the outermost class's source for exactly one R.layout
 * reference.
 */
package com.nornelin;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.TreeSet;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Every layout of src/main/res inflates, and every committed *_ViewBinding finds each id it binds, as the class it binds,
 * in the layout its target inflates (getLayoutId(), or the one R.layout its adapter inflates).
 */
public class LayoutsBindTest extends AppTestCase {

    /**
     * Captures the name after "R.layout."; for R.layout.foo, group 1 is foo. It is used only on
     * source text.
     */
    private static final Pattern LAYOUT = Pattern.compile("R\\.layout\\.(\\w+)");

    @Test
    public void everyLayoutInflatesAndEveryBindingFindsItsViews() throws Exception {
        // The app theme is set on a plain set-up Activity so that theme attributes referenced in
        // layouts resolve during inflation.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        host.setTheme(R.style.AppTheme);
        List<String> failures = new ArrayList<>();
        List<String> layouts;
        try (Stream<Path> files = Files.list(Paths.get("src/main/res/layout"))) {
            layouts = files.map(p -> p.getFileName().toString().replace(".xml", "")).collect(Collectors.toList());
        }
        // These lower bounds keep the test from passing with almost nothing checked when the
        // folder holds far fewer files than expected.
        assertTrue(layouts.size() >= 140);
        for (String layout : layouts) {
            try {
                // A file name with no matching R.layout field makes getField throw a checked
                // NoSuchFieldException. That exception is not caught here, so it ends the test at
                // once instead of being listed.
                inflate(host, R.layout.class.getField(layout).getInt(null));
            } catch (RuntimeException e) {
                failures.add(layout + ": " + e);
            }
        }

        Path sources = Paths.get("src/main/java");
        List<Path> bindings;
        try (Stream<Path> files = Files.walk(sources)) {
            bindings = files.filter(p -> p.toString().endsWith("_ViewBinding.java")).collect(Collectors.toList());
        }
        assertTrue(bindings.size() >= 101);
        for (Path file : bindings) {
            // Turns the path relative to src/main/java into a class name:
            // com/x/Foo_ViewBinding.java becomes com.x.Foo_ViewBinding.
            String name = sources.relativize(file).toString().replace(".java", "").replace('/', '.');
            Class<?> binding = Class.forName(name);
            Class<?> target = Class.forName(name.substring(0, name.length() - "_ViewBinding".length()));
            try {
                View root = inflate(host, layoutOf(target, sources));
                // The binding constructor does the view lookups itself. A missing view, or one of
                // the wrong class, throws inside it and arrives wrapped in
                // InvocationTargetException.
                binding.getConstructor(target, View.class).newInstance(allocate(target), root);
            } catch (InvocationTargetException e) {
                // Records the wrapped exception's message rather than the reflection wrapper.
                failures.add(target.getSimpleName() + ": " + e.getCause().getMessage());
            } catch (RuntimeException e) {
                failures.add(target.getSimpleName() + ": " + e);
            }
        }
        assertEquals(String.join("\n", failures), 0, failures.size());
    }

    private static View inflate(Activity host, int layout) {
        // The layout is inflated into a FrameLayout with attach set to true, so the root's layout_
        // attributes resolve. The parent is returned, and bindings search below it.
        FrameLayout parent = new FrameLayout(host);
        LayoutInflater.from(host).inflate(layout, parent, true);
        return parent;
    }

    /** The layout id getLayoutId() answers; for a view holder, the one layout its adapter inflates. */
    private static int layoutOf(Class<?> target, Path sources) throws Exception {
        // Climbs the superclasses because getDeclaredMethod sees only one class's own methods. The
        // method is invoked on a fresh allocation whose fields all hold defaults, so its answer
        // cannot depend on instance state.
        for (Class<?> c = target; c != null; c = c.getSuperclass()) {
            try {
                Method m = c.getDeclaredMethod("getLayoutId");
                m.setAccessible(true);
                return (Integer) m.invoke(allocate(target));
            } catch (NoSuchMethodException ignored) {
                // look further up
            }
        }
        // When no class declares getLayoutId, this climbs to the outermost enclosing class, since
        // a nested view holder lives in that class's source file.
        Class<?> outer = target;
        while (outer.getEnclosingClass() != null) outer = outer.getEnclosingClass();
        String source = new String(Files.readAllBytes(sources.resolve(outer.getName().replace('.', '/') + ".java")),
                StandardCharsets.UTF_8);
        TreeSet<String> names = new TreeSet<>();
        Matcher matcher = LAYOUT.matcher(source);
        while (matcher.find()) names.add(matcher.group(1));
        // The TreeSet drops repeats. Two references to the same layout pass; two different layouts
        // fail, with their names in the message.
        assertEquals(outer.getSimpleName() + " inflates " + names, 1, names.size());
        return R.layout.class.getField(names.first()).getInt(null);
    }

    private static Object allocate(Class<?> cls) throws Exception {
        // Reaches sun.misc.Unsafe by reflection and calls allocateInstance, which gives an
        // instance with no constructor run.
        Field f = Class.forName("sun.misc.Unsafe").getDeclaredField("theUnsafe");
        f.setAccessible(true);
        Object unsafe = f.get(null);
        return unsafe.getClass().getMethod("allocateInstance", Class.class).invoke(unsafe, cls);
    }
}
