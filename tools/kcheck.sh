#!/usr/bin/env bash
# Dev helper: compile-checks the given Kotlin/Java sources alone. Arguments: outdir sources...
set -uo pipefail
base=/work/main; out=$1; shift; mkdir -p "$out"
cp="$(cat $base/target/classpath.txt):$base/target/classes"
[ -d $base/target/generated-sources/r ] && extra=$base/target/generated-sources/r || extra=
java -Xmx3g -cp "$base/target/kotlinc/lib/*" org.jetbrains.kotlin.cli.jvm.K2JVMCompiler -nowarn -no-stdlib -no-reflect -jvm-target 17 \
  -Xskip-metadata-version-check -Xnullability-annotations=@android.annotation:warn -opt-in=org.koin.core.annotation.KoinInternalApi \
  -Xplugin=$base/target/kotlin-plugins/kotlin-parcelize-compiler.jar -Xplugin=$base/target/kotlin-plugins/kotlin-android-extensions.jar \
  -P plugin:org.jetbrains.kotlin.android:package=com.example.daoan.clickandsee -P plugin:org.jetbrains.kotlin.android:features=views \
  -P "plugin:org.jetbrains.kotlin.android:variant=main;$base/src/main/res" -classpath "$cp" -d "$out/k" "$@" $extra
jf=$(find "$@" -name '*.java' 2>/dev/null)
[ -n "$jf" ] && javac -nowarn -Xlint:none -d "$out/j" -cp "$cp:$out/k" $jf 2>&1 | grep -v "^Note:" | head -100
