#!/usr/bin/env bash
# Runs kotlinc 1.7.21 (the embeddable compiler, with the parcelize and android-extensions plugins).
# Arguments: basedir builddir classpath sources...
set -euo pipefail
base=$1; out=$2; cp=$3; shift 3
kp="$out/kotlin-plugins"
java -Xmx3g -cp "$out/kotlinc/lib/*" org.jetbrains.kotlin.cli.jvm.K2JVMCompiler -nowarn \
  -no-stdlib -no-reflect -jvm-target 17 -Xskip-metadata-version-check \
  -Xnullability-annotations=@android.annotation:warn -opt-in=org.koin.core.annotation.KoinInternalApi \
  -Xplugin="$kp/kotlin-parcelize-compiler.jar" -Xplugin="$kp/kotlin-android-extensions.jar" \
  -P plugin:org.jetbrains.kotlin.android:package=com.example.daoan.clickandsee \
  -P plugin:org.jetbrains.kotlin.android:features=views \
  -P "plugin:org.jetbrains.kotlin.android:variant=main;$base/src/main/res" \
  -classpath "$cp" -d "$out/kotlin-classes" "$@"
