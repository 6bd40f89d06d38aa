#!/usr/bin/env python3
"""Which sources compile, and what the left-out ones miss.

  python3 tools/gaps.py report [PATH-PREFIX]  compiles every source, and prints for the left-out files (those under
                                              PATH-PREFIX, if given) each missing class, member and resource, with the
                                              files that use it
  GAPS_ONLY=LIST python3 tools/gaps.py report  the same, compiling with the build only the left-out files named in LIST
                                              (one path per line, e.g. the start's closure)
  python3 tools/gaps.py shrink                drops from build-excludes.txt each file that now compiles with the build
                                              (the list only shrinks)
  python3 tools/gaps.py init                  writes build-excludes.txt anew: every source that does not compile

Run `mvn -q compile` once first (it fetches the compilers and builds R). Uses JAVA_HOME (Temurin 25).
"""
import collections, fcntl, glob, os, re, shutil, subprocess, sys, time

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
SRC = os.path.join(ROOT, "src/main/java")
EXCLUDES = os.path.join(ROOT, "build-excludes.txt")
EXTRA_ROOTS = [os.path.join(ROOT, "stubs/java"), os.path.join(ROOT, "target/generated-sources/r")]
M2 = os.path.expanduser("~/.m2/repository")
JAVA_HOME = os.environ.get("JAVA_HOME") or glob.glob("/usr/lib/jvm/temurin-25-jdk-*")[0]


def classpath():
    out = os.path.join(ROOT, "target/compile-classpath.txt")
    subprocess.run(["mvn", "-q", "-f", os.path.join(ROOT, "pom.xml"), "dependency:build-classpath",
                    "-DincludeScope=compile", "-Dmdep.outputFile=" + out], check=True, capture_output=True)
    # androidx.test:monitor comes as an AAR: the build unpacks its classes.jar (pom.xml, prepare-sources)
    return open(out).read().strip() + ":" + os.path.join(ROOT, "target/aar/monitor/classes.jar")


def kotlin_compiler():
    ver = re.search(r"<kotlin.version>(.*)</kotlin.version>", open(os.path.join(ROOT, "pom.xml")).read()).group(1)
    jars = [f"{M2}/org/jetbrains/kotlin/{a}/{ver}/{a}-{ver}.jar" for a in
            ("kotlin-compiler-embeddable", "kotlin-daemon-embeddable", "kotlin-script-runtime", "kotlin-stdlib")]
    for pattern in ("org/jetbrains/kotlin/kotlin-reflect/*/*.jar", "org/jetbrains/annotations/13.0/*.jar",
                    "org/jetbrains/kotlinx/kotlinx-coroutines-core-jvm/1.8.0/*.jar"):
        jars += sorted(glob.glob(os.path.join(M2, pattern)))[-1:]
    return ":".join(jars)


def read_excludes():
    rows = collections.OrderedDict()
    for line in open(EXCLUDES, encoding="utf-8"):
        path, _, why = line.partition("#")
        if path.strip():
            rows[path.strip()] = why.strip()
    return rows


def all_sources():
    found = []
    for d, _, files in os.walk(SRC):
        found += [os.path.relpath(os.path.join(d, f), SRC) for f in files if f.endswith((".java", ".kt"))]
    return sorted(found)


def stage(files, where):
    """Links the given sources into a fresh tree, so that each compiler sees just them."""
    shutil.rmtree(where, ignore_errors=True)
    for f in files:
        os.makedirs(os.path.dirname(os.path.join(where, f)), exist_ok=True)
        os.symlink(os.path.join(SRC, f), os.path.join(where, f))


KT_ERR = re.compile(r"^(?:e: )?(?:file://)?([^:\s]+\.kts?):(\d+):(\d+):? (?:error: )?(.*)$")
JAVA_ERR = re.compile(r"^([^:\s]+\.java):(\d+): error: (.*)$")


def compile_once(files, cp, kcp, work, javac_anyway=False):
    """Returns {relative path: [error, ...]} for one Kotlin pass and, if that is clean, one javac pass."""
    tree = os.path.join(work, "src")
    stage(files, tree)
    roots = [tree] + [r for r in EXTRA_ROOTS if os.path.isdir(r)]
    kout = os.path.join(work, "kotlin-classes")
    shutil.rmtree(kout, ignore_errors=True)
    kt = [os.path.join(tree, f) for f in files if f.endswith(".kt")]
    kt += [p for r in roots[1:] for p in glob.glob(r + "/**/*.kt", recursive=True)]
    errors = collections.defaultdict(list)
    res = subprocess.run([JAVA_HOME + "/bin/java", "-Xmx5g", "-cp", kcp, "org.jetbrains.kotlin.cli.jvm.K2JVMCompiler",
                          "-no-stdlib", "-no-reflect", "-nowarn", "-jvm-target", "21", "-Xjvm-default=all", "-Xnullability-annotations=@android.annotation:warn",
                          "-Xjava-source-roots=" + ",".join(roots), "-cp", cp, "-d", kout] + kt + roots,
                         capture_output=True, text=True, cwd=ROOT)
    for line in (res.stdout + res.stderr).splitlines():
        m = KT_ERR.match(line)
        if m:
            errors[m.group(1)].append(m.group(4))
    if not errors and res.returncode != 0:
        sys.exit("kotlinc failed:\n" + res.stderr[-3000:])
    if errors and not javac_anyway:
        # kotlinc writes no classes when a file fails: javac would fail every Java file that uses Kotlin classes
        return relative(errors)
    java = [os.path.join(tree, f) for f in files if f.endswith(".java")]
    java += [p for r in roots[1:] for p in glob.glob(r + "/**/*.java", recursive=True)]
    argfile = os.path.join(work, "javac.args")
    with open(argfile, "w") as a:
        a.write("\n".join(java))
    res = subprocess.run([JAVA_HOME + "/bin/javac", "--release", "21", "-nowarn", "-Xlint:none", "-Xmaxerrs", "100000",
                          "-XDshould-stop.ifError=FLOW", "-encoding", "UTF-8", "-proc:none", "-implicit:none",
                          "-cp", kout + ":" + cp, "-d", os.path.join(work, "java-classes"), "@" + argfile],
                         capture_output=True, text=True)
    lines = res.stderr.splitlines()
    for i, line in enumerate(lines):
        m = JAVA_ERR.match(line)
        if m:
            detail = [l.strip() for l in lines[i + 3:i + 5] if l.strip().startswith(("symbol:", "location:"))]
            errors[m.group(1)].append(" ".join([m.group(3)] + detail))
    if not errors and res.returncode != 0:
        sys.exit("javac failed:\n" + res.stderr[-3000:])
    return relative(errors)


def relative(errors):
    out = collections.defaultdict(list)
    for path, errs in errors.items():
        path = os.path.realpath(os.path.join(ROOT, path))
        rel = os.path.relpath(path, SRC)
        out[rel if not rel.startswith("..") else os.path.relpath(path, ROOT)] += errs
    return out


def shrink(cp, kcp, work, everything=False):
    excluded = read_excludes()
    files = all_sources()
    build = [] if everything else [f for f in files if f not in excluded]
    trial = files if everything else [f for f in excluded if f in files]
    left = {}
    while True:
        errors = compile_once(build + trial, cp, kcp, work)
        bad = [f for f in trial if f in errors]
        if not bad:
            break
        for f in bad:
            left[f] = re.sub(r"\s+", " ", errors[f][0])[:160]
        trial = [f for f in trial if f not in errors]
    broken = [f for f in errors if f not in left]
    if broken:
        sys.exit("the build itself does not compile:\n" + "\n".join(f"{f}: {errors[f][0]}" for f in broken))
    with open(EXCLUDES, "w", encoding="utf-8") as out:
        for f in sorted(left):
            out.write(f"{f}  # {left[f]}\n")
    for f in trial:
        if not everything:
            print("now in the build:", f)
    print(f"{len(left)} sources left out, {len(files) - len(left)} in the build")


MISSING = [re.compile(p, re.I) for p in (
    r"cannot find symbol symbol:\s+(?P<kind>\w+) (?P<name>[\w$]+)(?:\(.*?\))?(?: location: (?:\w+ )?(?P<where>[\w.$<>]+))?",
    r"package (?P<name>[\w.]+) does not exist",
    r"unresolved reference '(?P<name>[^']+)'",
)]
KOTLIN_DECL = re.compile(r"^\s*(?:[a-z]+\s+)*(?:class|object|interface)\s+(\w+)", re.M)


def kotlin_names():
    """Classes and packages declared in Kotlin files: javac cannot see them until Kotlin compiles clean."""
    names, packages = set(), set()
    for root in [SRC] + EXTRA_ROOTS:
        for f in glob.glob(root + "/**/*.kt", recursive=True):
            text = open(f, encoding="utf-8", errors="replace").read()
            names.update(KOTLIN_DECL.findall(text))
            m = re.search(r"^package\s+([\w.]+)", text, re.M)
            if m:
                packages.add(m.group(1))
    return names, packages


def report(cp, kcp, work, prefix):
    """Each left-out file's own errors: a Java error that only names a Kotlin class (javac cannot see Kotlin
    sources while any Kotlin file fails) is not counted."""
    excluded = read_excludes()
    files = all_sources()
    if os.environ.get("GAPS_ONLY"):
        only = set(open(os.environ["GAPS_ONLY"]).read().split())
        files = [f for f in files if f not in excluded or f in only]
    errors = compile_once(files, cp, kcp, work, javac_anyway=True)
    kt_names, kt_packages = kotlin_names()
    # only while a Kotlin file fails are Kotlin classes unseen by javac; once Kotlin compiles, every Java error counts
    kotlin_failed = any(f.endswith(".kt") for f in errors)
    gaps = collections.defaultdict(set)
    other = collections.defaultdict(set)
    counts = collections.Counter()
    for f, errs in errors.items():
        if f not in excluded or not f.startswith(prefix):
            continue
        for e in errs:
            for pat in MISSING:
                m = pat.search(e)
                if m:
                    name = m.group("name")
                    if kotlin_failed and f.endswith(".java") and (name in kt_names or name in kt_packages):
                        break
                    where = (m.groupdict().get("where") or "")
                    gaps[(where + "." if where else "") + name].add(f)
                    counts[f] += 1
                    break
            else:
                other[e[:140]].add(f)
                counts[f] += 1
    for title, table in (("missing (symbol: files)", gaps), ("other errors (message: files)", other)):
        print(f"== {title}")
        for key, users in sorted(table.items(), key=lambda kv: (-len(kv[1]), kv[0])):
            print(f"{key}  [{len(users)}]: " + " ".join(sorted(users)[:12]) + (" ..." if len(users) > 12 else ""))
    print("== own errors per file (a Java file's errors about Kotlin classes not counted)")
    for f in sorted(counts):
        print(f"{counts[f]:5d} {f}")
    print(f"total: {sum(counts.values())} errors in {len(counts)} files")


def machine_slot():
    """At most two compiles of the whole tree at once on this machine (each takes several GB)."""
    while True:
        for i in range(2):
            lock = open(f"/tmp/gaps-slot-{i}.lock", "w")
            try:
                fcntl.flock(lock, fcntl.LOCK_EX | fcntl.LOCK_NB)
                return lock
            except OSError:
                lock.close()
        time.sleep(5)


def main():
    mode = sys.argv[1] if len(sys.argv) > 1 else "report"
    slot = machine_slot()
    cp, kcp = classpath(), kotlin_compiler()
    work = os.path.join(ROOT, "target/gaps")
    os.makedirs(work, exist_ok=True)
    if mode in ("shrink", "init"):
        shrink(cp, kcp, work, everything=(mode == "init"))
    elif mode == "report":
        report(cp, kcp, work, sys.argv[2] if len(sys.argv) > 2 else "")
    else:
        sys.exit(__doc__)


if __name__ == "__main__":
    main()
